/*
 * Reads the phone's music from the MediaStore into EglSong entries marked as a local source and
 * shows them with CategoryFragment.SongAdapter. The query runs once per onCreateView on the
 * calling thread. A tap passes a copy of the list and the row index to the presenter's play, as
 * the online tab does.
 */
package com.talromex.office.bgmusic.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.judian.support.jdplay.api.data.resource.EglSong;
import com.judian.support.jdplay.api.data.resource.SongSource;
import com.judian.support.jdplay.sdk.JdPlayControlPresenter;
import com.talromex.office.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The local tab: the music files on this phone (the media store's audio marked as music). Tapping
 * one plays the list on the player from that song.
 */
public class LocalMusicFragment extends BaseFragment {
    private final List<EglSong> mSongs = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bgmusic_song_list, container, false);
        // The shared layout's search bar has no use here, so it is hidden.
        root.findViewById(R.id.bgmusic_search_bar).setVisibility(View.GONE);
        TextView emptyView = (TextView) root.findViewById(R.id.bgmusic_empty);
        emptyView.setText(R.string.bgmusic_no_local_song);
        ListView listView = (ListView) root.findViewById(R.id.bgmusic_song_list);
        listView.setEmptyView(emptyView);
        // Cleared first because the fragment and this field survive when only its view is rebuilt,
        // such as on return from the back stack; without the clear, the songs would repeat.
        mSongs.clear();
        mSongs.addAll(queryLocalSongs());
        listView.setAdapter(new CategoryFragment.SongAdapter(inflater.getContext(), mSongs));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A copy is passed, so refilling mSongs on a later onCreateView cannot change what
                // the player was given.
                JdPlayControlPresenter.getInstance(getActivity().getApplication()).play(new ArrayList<>(mSongs), position);
            }
        });
        return root;
    }

    /** Empty when the media store cannot be read (no storage permission). */
    private List<EglSong> queryLocalSongs() {
        List<EglSong> songs = new ArrayList<>();
        // The loop below reads these back by index 0 to 4, so this order must match the getString
        // calls.
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA};
        Cursor c;
        try {
            // Keeps only audio flagged as music, sorted by title, so ringtones and other non-music
            // audio are left out.
            c = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                    MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        } catch (SecurityException e) {
            return songs;
        }
        // The resolver can return null, and that case also yields an empty list.
        if (c == null) {
            return songs;
        }
        try {
            // One EglSong per row: two music files titled B and A give the list A, B.
            while (c.moveToNext()) {
                EglSong song = new EglSong();
                song.songId = c.getString(0);
                song.Name = c.getString(1);
                song.singer = c.getString(2);
                song.albumName = c.getString(3);
                song.Path = c.getString(4);
                // Marks each entry as a file on this phone rather than a library song.
                song.sourceType = SongSource.Local.getId();
                songs.add(song);
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a row throws.
            c.close();
        }
        return songs;
    }
}
