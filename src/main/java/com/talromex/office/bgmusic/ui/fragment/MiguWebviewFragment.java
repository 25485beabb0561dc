/*
 * Hosts a web page in the base web-view fragment and exposes a JavaScript bridge so the page can
 * drive native playback. The page calls setPlayingSong with a JSON song list and a selector. The
 * bridge turns the list into EglSong objects through MusicCastUtils, picks a start index and hands
 * both to mPresenter.play. getTitle copies the page title into mTitleView, and the back button is
 * hidden.
 */
package com.talromex.office.bgmusic.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.judian.support.jdplay.api.data.resource.EglSong;
import com.talromex.office.bgmusic.utils.MusicCastUtils;
import com.talromex.office.bgmusic.utils.Utils;

import java.util.List;

public class MiguWebviewFragment extends BaseWebViewMusicFragment {

    private final static String TAG = "MiguWebviewFragment";

    private final String URL_FIRST = "http://m.12530.com/order/page/26021/gjyx/sy1/index.html";

    @Override
    public String getUrl() {
        return "http://m.12530.com/order/page/26021/gjyx/sy1/index.html";
    }

    @Override
    public void addJavascriptInterface(WebView webView) {
        // MusicApp is the global object name the page's scripts call, so renaming it breaks every
        // call from the page.
        webView.addJavascriptInterface(new H5VideoJSInterface(), "MusicApp");
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    public class H5VideoJSInterface {
        @JavascriptInterface
        public void log(String content) {
            Log.v(TAG, "webjs log .......... " + content);
        }

        @JavascriptInterface
        public void setPlayingSong(String data, String id) {
            // Calls within 500 ms of the last accepted one are dropped entirely, and the timer is
            // the one shared with every other caller of Utils.isFastDoubleClick.
            if (!Utils.isFastDoubleClick()) {
                List<EglSong> eglSongs = MusicCastUtils.parseMiguJson2EglSongs(data);
                Log.i(TAG, "play song size >>> " + eglSongs.size());
                int index = 0;
                // short values are 1-based positions, longer ones are song ids
                if (id == null || id.length() > 4) {
                    for (EglSong eglSong : eglSongs) {
                        if (eglSong.songId.equals(id)) {
                            index = eglSongs.indexOf(eglSong);
                        }
                    }
                } else {
                    try {
                        // A non-numeric short id is printed and leaves index at 0, while "0" gives
                        // -1, which is passed on as is.
                        index = Integer.parseInt(id) - 1;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                mPresenter.play(eglSongs, index);
            }
        }

        @JavascriptInterface
        public void getTitle(final String title) {
            Log.v(TAG, "getTitle .......... " + title);
            if (!TextUtils.isEmpty(title)) {
                // Bridge methods run on a WebView background thread, so the view update is posted
                // to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTitleView.setText(title);
                    }
                });
            }
        }
    }
}
