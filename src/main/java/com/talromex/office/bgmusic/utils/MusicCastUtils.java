/*
 * Converts JSON sent by web pages into playback objects. parseMiguJson2EglSongs reads a payload's
 * "list" array into MiguInfo objects and maps each one through parseMigu2EglSong.
 * parseLrstEntityInfo builds an LrtsEntityInfo from an object holding "index", "bookInfo" and
 * "list". parseLrtsInfos2EglSongs then turns that result into EglSongs that share the book's
 * author, photo and description. Caught failures are printed: the song-list parser then returns
 * the list built so far, and the book parser returns null.
 */
package com.talromex.office.bgmusic.utils;

import android.text.TextUtils;

import com.judian.support.jdplay.api.data.resource.EglSong;
import com.judian.support.jdplay.api.data.resource.SongSource;
import com.judian.support.jdplay.internal.JsonUtils;
import com.talromex.office.bgmusic.entity.LrtsBookInfor;
import com.talromex.office.bgmusic.entity.LrtsEntityInfo;
import com.talromex.office.bgmusic.entity.LrtsInfo;
import com.talromex.office.bgmusic.entity.MiguInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicCastUtils {

    public static List<EglSong> parseMiguJson2EglSongs(String data) {
        List<EglSong> eglSongs = new ArrayList<>();
        try {
            JSONObject dataObject = new JSONObject(data);
            // getString throws when "list" is missing, which lands in the catch and returns the
            // empty list; a "[]" value is skipped before reaching JsonUtils.
            String songsJson = dataObject.getString("list");
            if (!TextUtils.isEmpty(songsJson) && !"[]".equals(songsJson)) {
                List<MiguInfo> miguInfos = JsonUtils.jsonToArrayList(songsJson, MiguInfo.class);
                if (miguInfos == null || miguInfos.size() == 0)
                    return eglSongs;
                for (MiguInfo miguInfo : miguInfos) {
                    // parseMigu2EglSong returns null on failure, and such a null is added as an
                    // entry.
                    eglSongs.add(parseMigu2EglSong(miguInfo));

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return eglSongs;
    }

    /**
     * Copies id, name, image, singer and url into a new EglSong tagged with the Migu source id;
     * any exception, such as from a null miguInfo, yields null.
     */
    public static EglSong parseMigu2EglSong(MiguInfo miguInfo) {
        EglSong eglSong = null;
        try {
            eglSong = new EglSong();
            eglSong.songId = miguInfo.getSongId();
            eglSong.Name = miguInfo.getSongName();
            eglSong.imgPath = miguInfo.getImg();
            eglSong.singer = miguInfo.getSinger();
            eglSong.Path = miguInfo.getUrl();
            eglSong.sourceType = SongSource.Migu.getId();
        } catch (Exception e) {
            e.printStackTrace();
            eglSong = null;
        }
        return eglSong;
    }

    public static LrtsEntityInfo parseLrstEntityInfo(String appInfo) {
        LrtsEntityInfo lrtsEntityInfo = null;
        try {
            lrtsEntityInfo = new LrtsEntityInfo();
            JSONObject jsonObject = new JSONObject(appInfo);
            // Reading index through getString accepts both "3" and 3 in the JSON; a non-numeric
            // value throws and makes the whole result null.
            int position = Integer.valueOf(jsonObject.getString("index"));
            lrtsEntityInfo.setIndex(position);
            JSONObject bookInfoBean = jsonObject.getJSONObject("bookInfo");
            LrtsBookInfor info = new LrtsBookInfor();
            // optString returns a default instead of throwing, so absent book fields never fail
            // the parse, unlike index, bookInfo and list, which are required.
            info.setBookAnnouncer(bookInfoBean.optString("bookAnnouncer"));
            info.setBookAuthor(bookInfoBean.optString("bookAuthor"));
            info.setBookDesription(bookInfoBean.optString("bookDesription"));
            info.setBookName(bookInfoBean.optString("bookName"));
            info.setBookPhoto(bookInfoBean.optString("bookPhoto"));
            info.setBookPlay(bookInfoBean.optString("bookPlay"));
            info.setBookSections(bookInfoBean.optString("bookSections"));
            info.setBookType(bookInfoBean.optString("bookType"));
            lrtsEntityInfo.setLrtsBookInfor(info);
            ArrayList<LrtsInfo> mList = new ArrayList<>();
            String listJson = jsonObject.getString("list");
            if (!TextUtils.isEmpty(listJson)) {
                mList.clear();
                List<LrtsInfo> bookArr = JsonUtils.jsonToArrayList(listJson, LrtsInfo.class);
                // A null from JsonUtils leaves the list empty, so a successful result always
                // carries a non-null list.
                if (bookArr != null)
                    mList.addAll(bookArr);
            }
            lrtsEntityInfo.setLrtsInfos(mList);
        } catch (Exception e) {
            e.printStackTrace();
            lrtsEntityInfo = null;
        }
        return lrtsEntityInfo;
    }

    /**
     * Expects a non-null result of parseLrstEntityInfo; each LrtsInfo becomes one EglSong in the
     * same order, tagged with the LrtsMusic source id.
     */
    public static List<EglSong> parseLrtsInfos2EglSongs(LrtsEntityInfo lrtsEntityInfo) {
        List<EglSong> eglSongs = new ArrayList<>();
        for (LrtsInfo lrtsInfo : lrtsEntityInfo.getLrtsInfos()) {
            EglSong eglSong = new EglSong();
            eglSong.songId = lrtsInfo.getId();
            eglSong.Path = lrtsInfo.getPath();
            eglSong.Name = lrtsInfo.getName();
            eglSong.singer = lrtsEntityInfo.getLrtsBookInfor().getBookAuthor();
            eglSong.imgPath = lrtsEntityInfo.getLrtsBookInfor().getBookPhoto();
            eglSong.albumName = lrtsInfo.getBookName();
            eglSong.sourceType = SongSource.LrtsMusic.getId();
            eglSong.des = lrtsEntityInfo.getLrtsBookInfor().getBookDesription();
            eglSongs.add(eglSong);
        }
        return eglSongs;
    }
}
