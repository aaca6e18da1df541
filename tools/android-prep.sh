#!/usr/bin/env bash
# Android build step for plain Maven (run by maven-antrun-plugin in generate-sources).
# Input: the AARs that maven-dependency-plugin:copy-dependencies put in target/aars/<scope>/.
#  1. unzips each AAR to target/aar/<name>/; its classes.jar (+ libs/*.jar) go to
#     target/classes (compile/runtime scope) or target/test-classes (test scope)
#  2. aapt (aapt1) compiles the app's res + every AAR's res into target/resources.ap_
#     and writes R.java for the app package and every AAR package (same ids)
#  3. writes com/android/tools/test_config.properties (read by Robolectric) to test-classes
# Usage: android-prep.sh <basedir> <builddir> <aapt> <framework-res.apk>
set -euo pipefail
base=$1; out=$2; AAPT=$3; FW=$4
manifest=$base/src/main/AndroidManifest.xml
gen=$out/generated-sources/aapt
[ -f "$manifest" ] || { echo "android-prep: no $manifest" >&2; exit 1; }
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$gen" "$out/aar"

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

res_args=(); pkgs=()
[ -d "$base/src/main/res" ] && res_args+=(-S "$base/src/main/res")
for scope in compile runtime test; do
  dest=$out/classes; [ "$scope" = test ] && dest=$out/test-classes
  for aar in "$out/aars/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    d=$out/aar/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$dest"
    done
    rm -rf "$dest/META-INF/MANIFEST.MF" "$dest/module-info.class" "$dest/META-INF/versions"
    [ "$scope" = test ] && continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    p=$(pkg_of "$d/AndroidManifest.xml"); [ -n "$p" ] && pkgs+=("$p")
  done
done

app_pkg=$(pkg_of "$manifest")
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vxF "$app_pkg" | sort -u | paste -sd: -)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$manifest" -I "$FW" "${res_args[@]}" "${assets[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$gen" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
PROPS
