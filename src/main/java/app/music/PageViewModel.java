/*
 * Keeps one page's text in a MutableLiveData that is exposed only as read-only LiveData.
 */
package app.music;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The state of one search page.
 */
public class PageViewModel extends ViewModel {
    public final LiveData<String> text = new MutableLiveData<>();
}
