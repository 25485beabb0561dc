/*
 * Lets the user search online songs by keyword and pick one to return to the caller as an alarm
 * song. onSearch asks the JdPlayControlPresenter instance to search, and on success the results
 * replace eglSongs on the UI thread and the selection is cleared. Tapping a row stores its index
 * in selectIndex and redraws, so ModeAdapter checks only that row. onSave returns that song's name
 * and path as an OK result, or shows a toast when nothing is picked.
 */
package com.talromex.office.bgmusic.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.judian.support.jdplay.api.data.resource.EglSong;
import com.judian.support.jdplay.sdk.JdPlayControlContract;
import com.judian.support.jdplay.sdk.JdPlayControlPresenter;
import com.talromex.office.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加闹钟时选择在线歌曲
 */
public class JdPlayAddAlarmSongActivity extends BaseActivity {

    private static final String TAG = JdPlayAddAlarmSongActivity.class.getSimpleName();
    private EditText mSearchEdit;
    private ListView mListView;


    private ModeAdapter mMyAdapter;
    private List<EglSong> eglSongs = new ArrayList<>();
    /**
     * -1 means no song is chosen; otherwise it is an index into eglSongs.
     */
    private int selectIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdplay_add_alarm_song_view);
        initView();
    }

    private void initView() {
        mSearchEdit = (EditText) findViewById(R.id.search_content);
        mListView = (ListView) findViewById(R.id.song_listview);
        mMyAdapter = new ModeAdapter();
        mListView.setAdapter(mMyAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id equals the position, because ModeAdapter.getItemId returns the position.
                selectIndex = (int) id;
                mMyAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Returns the selected song's name under song_name and its path under song_url with RESULT_OK,
     * then closes the screen.
     */
    public void onSave(View view) {

        if (selectIndex < 0) {
            showToast("未选择歌曲");
        } else {
            Intent intent = new Intent();
            intent.putExtra("song_name", eglSongs.get(selectIndex).getName());
            intent.putExtra("song_url", eglSongs.get(selectIndex).getPath());
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    public void onSearch(View view) {
        String keyWord = mSearchEdit.getText().toString();
        if (!TextUtils.isEmpty(keyWord)) {
            //关键字不能为空,通过关键字搜索在线音频
            showWaitDialog(getString(R.string.prompt), "正在搜索歌曲，请稍后...");
            JdPlayControlPresenter.getInstance(getApplication()).searchMusic(keyWord, new JdPlayControlContract.JdSearchCallBack() {
                @Override
                public void onSuccess(final List<EglSong> jdOnlineSongList) {
                    hideWaitDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The list is changed on the UI thread, where the adapter reads it.
                            // The selection is reset because an old index would point into the
                            // previous results.
                            eglSongs.clear();
                            eglSongs.addAll(jdOnlineSongList);
                            selectIndex = -1;
                            mMyAdapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onFail(final String errorMsg) {
                    showToast(errorMsg);
                    hideWaitDialog();
                }
            });
        } else {
            showToast("搜索关键字不能为空");
        }

    }

    class ModeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return eglSongs.size();
        }

        @Override
        public Object getItem(int position) {
            return eglSongs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, which the item click listener relies on.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // Rows are inflated once and then reused through the ViewHolder tag, so each call
                // sets both the name and the check image to clear what the previous item left.
                convertView = LayoutInflater.from(JdPlayAddAlarmSongActivity.this).inflate(R.layout.jdplay_list_item_select, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String name = eglSongs.get(position).getName();

            viewHolder.name.setText(name);

            if (selectIndex == position) {
                viewHolder.imageSelect.setImageResource(R.drawable.jd_checkbox_checked);
            } else {
                viewHolder.imageSelect.setImageResource(R.drawable.jd_checkbox_nol);
            }
            return convertView;
        }


        /**
         * Holds the name text and check image of one row, so getView does not look them up again
         * on reuse.
         */
        class ViewHolder {

            private View root;
            private TextView name;
            private ImageView imageSelect;

            private ViewHolder(View root) {
                this.root = root;
                name = (TextView) root.findViewById(R.id.name);
                imageSelect = (ImageView) root.findViewById(R.id.right);
            }


        }
    }
}
