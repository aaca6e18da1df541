package app.music;

import android.app.Dialog;
import android.util.Log;
import android.widget.Button;

import com.android.volley.Response;
import com.pelnotra.galaxy.R;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionCheckListener implements Response.Listener
    {
        public final SettingsActions checker;

        public VersionCheckListener(SettingsActions checker)
        {
            super();
            this.checker = checker;
        }

        @Override
        public void onResponse(Object o)
        {
            JSONObject jsonObject = (JSONObject) o;
            try
            {
                jsonObject.getString("new_package_name");
                checker.versionCode = jsonObject.getInt("version_code");
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            if (checker.versionCode == 0)
            {
                Log.d("MATCH", String.valueOf(checker.versionCode));
            } else
            {
                Dialog dialog = new Dialog(checker.context);
                dialog.setContentView(R.layout.dialog_update);
                dialog.setCancelable(true);
                Button btnupdate = dialog.findViewById(R.id.btn_update);
                btnupdate.setOnClickListener(new UpdateClickListener(checker));
                dialog.show();
            }
        }
    }
