/*
 * Lists songs from the player's library through JdPlayControlPresenter. onCreateView wires the
 * list, search button and empty view, then calls search with an empty keyword to load everything.
 * On success, search replaces mSongs in place and refreshes the adapter; on failure it shows the
 * message in the empty view. Tapping a row hands a copy of the shown list and the row's index to
 * the presenter's play. SongAdapter draws the two-line rows and is shared with the local tab.
 */
package com.talromex.office.bgmusic.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.judian.support.jdplay.api.data.resource.EglSong;
import com.judian.support.jdplay.sdk.JdPlayControlContract;
import com.judian.support.jdplay.sdk.JdPlayControlPresenter;
import com.talromex.office.R;
import com.zj.public_lib.base.BaseArrayListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The online tab: songs of the player's music library, all at first, or those matching a search.
 * Tapping a song plays the shown list on the player from that song.
 */
public class CategoryFragment extends BaseFragment {
    private final List<EglSong> mSongs = new ArrayList<>();
    private SongAdapter mAdapter;
    private EditText mSearchEdit;
    private TextView mEmptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bgmusic_song_list, container, false);
        mSearchEdit = (EditText) root.findViewById(R.id.bgmusic_search_edit);
        mEmptyView = (TextView) root.findViewById(R.id.bgmusic_empty);
        ListView listView = (ListView) root.findViewById(R.id.bgmusic_song_list);
        mAdapter = new SongAdapter(inflater.getContext(), mSongs);
        listView.setAdapter(mAdapter);
        // The empty view carries the loading, searching, no-song or error text, and it shows only
        // while mSongs is empty.
        listView.setEmptyView(mEmptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A copy is passed, so a later search that clears mSongs cannot change the list
                // the player was given.
                presenter().play(new ArrayList<>(mSongs), position);
            }
        });
        root.findViewById(R.id.bgmusic_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a keyword made only of spaces becomes "" and reloads the full list.
                search(mSearchEdit.getText().toString().trim());
            }
        });
        search("");
        return root;
    }

    private void search(String keyword) {
        // An empty keyword means the full list is loading, and any other keyword means a search is
        // running.
        mEmptyView.setText(TextUtils.isEmpty(keyword) ? R.string.bgmusic_loading : R.string.bgmusic_searching);
        presenter().searchMusic(keyword, new JdPlayControlContract.JdSearchCallBack() {
            @Override
            public void onSuccess(List<EglSong> songs) {
                // A result that arrives after the fragment has left its activity is dropped.
                if (!isAdded()) {
                    return;
                }
                mSongs.clear();
                mSongs.addAll(songs);
                mAdapter.notifyDataSetChanged();
                // Set after the update, so with zero results the empty view reads no-song instead
                // of loading or searching.
                mEmptyView.setText(R.string.bgmusic_no_song);
            }

            @Override
            public void onFail(String errorMsg) {
                // The previous songs stay, so the error is only visible when the list was already
                // empty.
                if (isAdded()) {
                    mEmptyView.setText(errorMsg);
                }
            }
        });
    }

    private JdPlayControlPresenter presenter() {
        // Needs the fragment attached, since getActivity returns null otherwise.
        return JdPlayControlPresenter.getInstance(getActivity().getApplication());
    }

    /**
     * Two-line rows: song name over singer. Also used by LocalMusicFragment.
     */
    static class SongAdapter extends BaseArrayListAdapter {
        SongAdapter(Context context, List<EglSong> songs) {
            super(context, songs);
        }

        @Override
        public int getContentView() {
            return android.R.layout.simple_list_item_2;
        }

        @Override
        public void onInitView(View view, int position) {
            // Name and singer fill the top and bottom lines of the simple_list_item_2 row.
            EglSong song = (EglSong) getItem(position);
            ((TextView) get(view, android.R.id.text1)).setText(song.Name);
            ((TextView) get(view, android.R.id.text2)).setText(song.singer);
        }
    }
}
