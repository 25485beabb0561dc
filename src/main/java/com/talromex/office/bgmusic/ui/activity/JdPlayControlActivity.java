/*
 * Shows and drives the selected player through the shared JdPlayControlPresenter. onCreate binds
 * the views and registers this activity as a view of the presenter. The presenter then pushes song
 * name, singer, picture, play state, volume, playlist and current position through the set
 * callbacks. The button handlers and the volume bar send commands back to the presenter. Playlist
 * rows are drawn from mPlaylist and mPlaylistPosition, so each change to either calls
 * notifyDataSetChanged, and onDestroy undoes the registration made in onCreate.
 */
package com.talromex.office.bgmusic.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.judian.support.jdplay.api.data.JdSong;
import com.judian.support.jdplay.sdk.JdPlayControlContract;
import com.judian.support.jdplay.sdk.JdPlayControlPresenter;
import com.talromex.office.R;
import com.talromex.office.bgmusic.utils.JdPlayImageUtils;
import com.zj.public_lib.base.BaseArrayListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Full player control for the selected player: the song with its singer and picture, play/pause,
 * previous and next, volume, and the playlist with the current song marked.
 */
public class JdPlayControlActivity extends BaseActivity implements JdPlayControlContract.View {
    private JdPlayControlPresenter mPresenter;
    private ImageView mAlbumPic;
    private ImageView mPlayBtn;
    private TextView mSongName;
    private TextView mSingerName;
    private SeekBar mVolumeBar;
    /**
     * Final and only ever cleared and refilled, so the adapter and onInitView always read this
     * same list object.
     */
    private final List<JdSong> mPlaylist = new ArrayList<>();
    /**
     * -1 matches no row index, so no song is highlighted until the presenter reports a position.
     */
    private int mPlaylistPosition = -1;
    private PlaylistAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bgmusic_play_control);
        mAlbumPic = (ImageView) findViewById(R.id.bgmusic_album_pic);
        mPlayBtn = (ImageView) findViewById(R.id.bgmusic_play);
        mSongName = (TextView) findViewById(R.id.bgmusic_song_name);
        mSingerName = (TextView) findViewById(R.id.bgmusic_singer_name);
        mVolumeBar = (SeekBar) findViewById(R.id.bgmusic_volume);
        // Volume runs from 0 to 100; the SeekBar clamps any value from setVolume that falls
        // outside that range.
        mVolumeBar.setMax(100);
        mVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // One volume command per drag, sent when it ends.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mPresenter.setVolume(seekBar.getProgress());
            }
        });
        mAdapter = new PlaylistAdapter();
        ((ListView) findViewById(R.id.bgmusic_playlist)).setAdapter(mAdapter);
        mPresenter = JdPlayControlPresenter.getInstance(getApplication());
        // Registration comes after every view and the adapter are set up, so a callback made right
        // away finds nothing null.
        mPresenter.addJdPlayControlContractView(this);
    }

    @Override
    protected void onDestroy() {
        // Removing the view before super.onDestroy stops further presenter callbacks into this
        // finished screen.
        mPresenter.removeJdPlayControlContractView(this);
        super.onDestroy();
    }

    public void onPlayClick(View view) {
        mPresenter.togglePlay();
    }

    public void onPreviousClick(View view) {
        mPresenter.previous();
    }

    public void onNextClick(View view) {
        mPresenter.next();
    }

    /**
     * Duration, position, seek progress and play mode reports are ignored, since this screen has
     * no view for them.
     */
    @Override
    public void setDuration(int duration) {
    }

    @Override
    public void setVolume(int volume) {
        // A programmatic setProgress does not call onStopTrackingTouch, so showing the player's
        // volume never sends a volume command back.
        mVolumeBar.setProgress(volume);
    }

    @Override
    public void setPosition(int position) {
    }

    @Override
    public void setSeekProgress(int progress) {
    }

    @Override
    public void setPlayOrPause(boolean isPlaying) {
        // Shows the pause icon while playing and the play icon while paused, so the button offers
        // the opposite action.
        mPlayBtn.setImageResource(isPlaying ? R.drawable.jdplay_pasue : R.drawable.jdplay_play);
    }

    @Override
    public void setPlayMode(String playMode) {
    }

    @Override
    public void setSongName(String songName) {
        mSongName.setText(songName);
    }

    @Override
    public void setSingerName(String singerName) {
        mSingerName.setText(singerName);
    }

    @Override
    public void setAlbumPic(String albumPicUrl) {
        // "airplay" marks a song streamed from an Apple device; it has no picture of its own.
        if ("airplay".equals(albumPicUrl)) {
            mAlbumPic.setImageResource(R.drawable.jdplay_logo_apple);
        } else {
            JdPlayImageUtils.getInstance().displayImage(albumPicUrl, mAlbumPic);
        }
    }

    @Override
    public void setPlaylist(List<JdSong> songs) {
        mPlaylist.clear();
        // The songs are copied into mPlaylist, so the caller's list and the shown list stay
        // separate.
        mPlaylist.addAll(songs);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPlaylistPosition(int position) {
        mPlaylistPosition = position;
        // Redraws the rows so the old current row loses its colour and the new one gains it;
        // moving from 1 to 2 recolours both rows.
        mAdapter.notifyDataSetChanged();
    }

    private class PlaylistAdapter extends BaseArrayListAdapter {
        PlaylistAdapter() {
            super(JdPlayControlActivity.this, mPlaylist);
        }

        @Override
        public int getContentView() {
            return android.R.layout.simple_list_item_2;
        }

        @Override
        public void onInitView(View view, int position) {
            JdSong song = mPlaylist.get(position);
            TextView name = get(view, android.R.id.text1);
            name.setText(song.getName());
            // The current row's title uses main_color and every other row uses text_black; with
            // mPlaylistPosition 2, only row 2 is coloured.
            name.setTextColor(getResources().getColor(position == mPlaylistPosition ? R.color.main_color : R.color.text_black));
            ((TextView) get(view, android.R.id.text2)).setText(song.getSinger());
        }
    }
}
