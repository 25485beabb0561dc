// Stand-in for the JdPlay SDK's com.judian.support.jdplay.sdk.JdPlayControlContract.
package com.judian.support.jdplay.sdk;

import com.judian.support.jdplay.api.data.JdSong;
import com.judian.support.jdplay.api.data.resource.EglSong;

import java.util.List;

public interface JdPlayControlContract {
    /** The state of the selected player; every call comes on the main thread. */
    interface View {
        void setDuration(int duration);

        void setVolume(int volume);

        void setPosition(int position);

        void setSeekProgress(int progress);

        void setPlayOrPause(boolean isPlaying);

        void setPlayMode(String playMode);

        void setSongName(String songName);

        void setSingerName(String singerName);

        void setAlbumPic(String albumPicUrl);

        void setPlaylist(List<JdSong> songs);

        void setPlaylistPosition(int position);
    }

    interface JdSearchCallBack {
        void onSuccess(List<EglSong> songs);

        void onFail(String errorMsg);
    }
}
