/*
 * Turns a chart page's HTML into clickable search tags. d extracts the text of each h3 carrying
 * the title id and unescapes HTML entities, and c inflates one tag view per title into the
 * activity's flow layout. A tag's click fills the search box and fires the search action.
 */
package app.music;

import android.text.Html;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelnotra.galaxy.MainActivity;
import com.pelnotra.galaxy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reads the song titles off the chart page and shows them as tags on the search screen. A tag's
 * click searches its text.
 */
public class ChartResponseCallback extends d.i.a.a.d.a {
    /**
     * The lazy group with \s* on each side trims surrounding whitespace; a heading with a nested
     * tag inside does not match, because [^<]+ stops at the first tag.
     */
    public static final Pattern TITLE = Pattern.compile("<h3[^>]*id=\"title-of-a-story\"[^>]*>\\s*([^<]+?)\\s*</h3>");

    public final MainActivity activity;

    public ChartResponseCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public Object d(Response response, int i) throws Exception {
        List<String> titles = new ArrayList<>();
        // OkHttp's string() reads the whole body at once, and the body can be consumed only once.
        Matcher matcher = TITLE.matcher(response.body().string());
        while (matcher.find()) {
            // Decodes entities, so "&amp;" becomes "&".
            titles.add(Html.fromHtml(matcher.group(1), Html.FROM_HTML_MODE_LEGACY).toString());
        }
        return titles;
    }

    /**
     * Casts its argument to a list of strings such as d returns; tags are appended in page order
     * after any already in the layout.
     */
    public void c(Object object, int i) {
        for (String title : (List<String>) object) {
            TextView tag = (TextView) activity.inflater.inflate(R.layout.item_tag, activity.flowLayout, false);
            tag.setText(title);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Searches the tag's text as the keyboard's search action does.
                    activity.searchEditText.setText(((TextView) v).getText());
                    activity.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                }
            });
            activity.flowLayout.addView(tag);
        }
    }

    /**
     * A failure is only logged, and no tags are added.
     */
    public void b(Call call, Exception e, int i) {
        e.printStackTrace();
    }
}
