/*
 * Lets the user choose an air-conditioner state for one scene device and hands the choice back as
 * an infrared function key. The activity gets a SceneDeviceBean from its launch Intent, builds a
 * lookup table of 600 key codes, and shows power, mode, fan speed, fan direction and temperature
 * as labels on screen. Each tap handler moves one label to its next value, then calls getAirFunid,
 * which reads all four labels back into index fields and redraws the screen through initOpenAir.
 * On completion, tv_complete turns the indices into a code, stores it in the bean's scene info,
 * posts it on EventBus and closes the screen.
 */
package com.talromex.office.scene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.autoSence.SceneDeviceBean;
import com.talromex.office.autoSence.event.OPSADDDeviceAttreEvent;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * State is kept twice: once in the label texts and once in ifopen plus the four index fields
 * airMode, airSpeeds, airDirs and airTemp. The tap handlers edit texts, getAirFunid copies texts
 * into indices, and initOpenAir copies indices back into texts. tv_complete reads only the
 * indices. Any new control must keep both copies in step, or the key that is posted will not match
 * what the screen shows.
 */
public class AirSelectAtterActivity extends BaseSwipeActivity {

    /**
     * Holds either one of the stringTemps values or the off placeholder "00". The two temperature
     * buttons and getAirFunid find the current value by exact string match against stringTemps. A
     * text that matches no entry makes both buttons do nothing and leaves airTemp unchanged.
     */
    @InjectView(R.id.tv_wendu)
    TextView tv_wendu;//温度
    /**
     * Its text must equal one entry of stringModes exactly, after trim, for ll_pattern and
     * getAirFunid to recognise it. The off-state text set by initOpenAir matches no entry. That
     * cannot be reached while the mode button works, because the button returns early while the
     * unit is off.
     */
    @InjectView(R.id.tv_pattern)
    TextView tv_pattern;//模式
    /**
     * Matched against stringSpeeds in the same way as the mode label. The matching position
     * becomes airSpeeds in getAirFunid, and ll_feng_su uses it to pick the next label.
     */
    @InjectView(R.id.tv_feng_su)
    TextView tv_feng_su;//风速
    /**
     * Matched against stringDirs. Because there are only two entries, each tap of ll_feng_xiang
     * flips this label between them.
     */
    @InjectView(R.id.tv_feng_xiang)
    TextView tv_feng_xiang;//风向
    /**
     * Switches between the air_switch_icon and icon_air_open drawables in initOpenAir, depending
     * on ifopen.
     */
    @InjectView(R.id.iv_switch)
    ImageView iv_switch;
    /**
     * Always gets the opposite string resource to tv_open_status. It shows R.string.close in red
     * while on, and R.string.open in main_color while off.
     */
    @InjectView(R.id.tv_switch_status)
    TextView tv_switch_status;
    /**
     * Shows R.string.open while ifopen is true and R.string.close while it is false. Only
     * initOpenAir writes it.
     */
    @InjectView(R.id.tv_open_status)
    TextView tv_open_status;
    /**
     * Drawn with icon_device_switch_open or icon_device_switch_close to match ifopen. Only
     * initOpenAir updates it.
     */
    @InjectView(R.id.iv_open_status)
    ImageView iv_open_status;
    /**
     * Read from the Intent extra in initView, changed in tv_complete, and posted inside the event.
     * If the launch Intent carries no such extra, this stays null and the getSceneInfo call in
     * tv_complete throws a NullPointerException.
     */
    private SceneDeviceBean sceneDeviceBean;
    /**
     * Five mode labels, each a prefix, the U+2000 space character, then a value. The array
     * position 0 to 4 is the model number in the key table. Matching is by equals, and trim only
     * strips characters up to U+0020 at the ends, so any text written to tv_pattern must carry
     * this exact inner character.
     */
    private String[] stringModes = new String[]{"模式\u2000制冷", "模式\u2000自动", "模式\u2000制热", "模式\u2000抽湿", "模式\u2000送风"};
    /**
     * Four speed labels. Position 0 to 3 is the speed number in the key table, and ll_feng_su
     * wraps from the last position back to 0.
     */
    private String[] stringSpeeds = new String[]{"风速\u2000自动", "风速\u2000高", "风速\u2000中", "风速\u2000低"};
    /**
     * Two direction labels. Position 0 or 1 is the direction number in the key table.
     */
    private String[] stringDirs = new String[]{"风向\u2000自动", "风向\u2000手动"};
    /**
     * Fifteen temperature strings from "16" to "30". Position i stands for the value 16 + i and
     * for temperature i in the key table; for example position 10 is "26". The trailing comma
     * inside the initializer is legal Java and adds no element, so the length is 15.
     */
    private String[] stringTemps = new String[]{"16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30",};
    /**
     * Power flag, starting false, so the screen first opens in the off layout. The four adjust
     * handlers return early while it is false, and tv_complete uses it to choose between the fixed
     * off key and a table lookup.
     */
    private boolean ifopen = false;
    /**
     * Index into stringDirs. Like the other three indices, it is kept while power is toggled off,
     * so turning the unit back on restores the last direction chosen.
     */
    private int airDirs = 0;
    /**
     * Index into stringModes, starting at 0. initOpenAir uses it as an array index, so it must
     * stay in 0 to 4.
     */
    private int airMode = 0;
    /**
     * Index into stringSpeeds, starting at 0. It must stay in 0 to 3 for initOpenAir's array
     * access to be valid.
     */
    private int airSpeeds = 0;
    /**
     * Index into stringTemps, starting at 10, so the first power-on shows "26". It must stay in 0
     * to 14; the temperature buttons stop at both ends and never push it past that range.
     */
    private int airTemp = 10;
    /**
     * Starts as an empty list and is replaced in initView by the parsed key table. A lookup in
     * tv_complete before that replacement would find no match and fall back to "002".
     */
    private ArrayList<AirKeyCode> airKeyCodes = new ArrayList<>();

    /**
     * Empty constructor. Android builds activities through a no-argument constructor, so all setup
     * is left to initView.
     */
    public AirSelectAtterActivity() {
    }


    @Override
    protected int getLayoutId() {
        // Returns activity_air_condition_select_atter. The views it contains are the ones the
        // fields above are bound to.
        return R.layout.activity_air_condition_select_atter;
    }

    /**
     * Reads the scene bean, builds the key table, and draws the initial off state. initOpenAir
     * writes to the injected views, so this must run only after injection has bound them.
     */
    @Override
    protected void initView() {
        // The key "sceneDeviceBean" must match the one used by startActivity below. The cast
        // assumes the extra was stored as a Parcelable SceneDeviceBean.
        sceneDeviceBean = (SceneDeviceBean) getIntent().getParcelableExtra("sceneDeviceBean");
        // Infrared key codes indexed by mode, speed, direction and temperature index
        String airJSONString = "[{\"id\": 3,\"code\": \"003\",\"model\": 0,\"speed\": 0,\"direction\": 0,\"temperature\": 0}, " +
                "{\"id\": 4,\"code\": \"004\",\"model\": 0,\"speed\": 0,\"direction\": 0,\"temperature\": 1}, " +
                "{\"id\": 5,\"code\": \"005\",\"model\": 0,\"speed\": 0,\"direction\": 0,\"temperature\": 2}, " +
                "{\"id\": 6,\"code\": \"006\",\"model\": 0,\"speed\": 0,\"direction\": 0,\"temperature\": 3}, " +
                "{\"id\": 7,\"code\": \"007\",\"model\": 0,\"speed\": 0,\"direction\": 0,\"temperature\": 4}, " +
                "{\"id\": 8,\"code\": \"008\",\"model\": 0,\"speed\": 0,\"direction\": 0,\"temperature\": 5}, " +
                "{\"id\": 9,\"code\": \"009\",\"model\": 0,\"speed\": 0,\"direction\": 0,\"temperature\": 6}, " +
                "{\"id\": 10,\"code\": \"010\",\"model\": 0,\"speed\": 0,\"direction\": 0,\"temperature\": 7}, " +
                "{\"id\": 11,\"code\": \"011\",\"model\": 0,\"speed\": 0,\"direction\": 0,\"temperature\": 8}, " +
                "{\"id\": 12,\"code\": \"012\",\"model\": 0,\"speed\": 0,\"direction\": 0,\"temperature\": 9}, " +
                "{\"id\": 13,\"code\": \"013\",\"model\": 0,\"speed\": 0,\"direction\": 0,\"temperature\": 10}, " +
                "{\"id\": 14,\"code\": \"014\",\"model\": 0,\"speed\": 0,\"direction\": 0,\"temperature\": 11}, " +
                "{\"id\": 15,\"code\": \"015\",\"model\": 0,\"speed\": 0,\"direction\": 0,\"temperature\": 12}, " +
                "{\"id\": 16,\"code\": \"016\",\"model\": 0,\"speed\": 0,\"direction\": 0,\"temperature\": 13}, " +
                "{\"id\": 17,\"code\": \"017\",\"model\": 0,\"speed\": 0,\"direction\": 0,\"temperature\": 14}, " +
                "{\"id\": 18,\"code\": \"018\",\"model\": 0,\"speed\": 1,\"direction\": 0,\"temperature\": 0}, " +
                "{\"id\": 19,\"code\": \"019\",\"model\": 0,\"speed\": 1,\"direction\": 0,\"temperature\": 1}, " +
                "{\"id\": 20,\"code\": \"020\",\"model\": 0,\"speed\": 1,\"direction\": 0,\"temperature\": 2}, " +
                "{\"id\": 21,\"code\": \"021\",\"model\": 0,\"speed\": 1,\"direction\": 0,\"temperature\": 3}, " +
                "{\"id\": 22,\"code\": \"022\",\"model\": 0,\"speed\": 1,\"direction\": 0,\"temperature\": 4}, " +
                "{\"id\": 23,\"code\": \"023\",\"model\": 0,\"speed\": 1,\"direction\": 0,\"temperature\": 5}, " +
                "{\"id\": 24,\"code\": \"024\",\"model\": 0,\"speed\": 1,\"direction\": 0,\"temperature\": 6}, " +
                "{\"id\": 25,\"code\": \"025\",\"model\": 0,\"speed\": 1,\"direction\": 0,\"temperature\": 7}, " +
                "{\"id\": 26,\"code\": \"026\",\"model\": 0,\"speed\": 1,\"direction\": 0,\"temperature\": 8}, " +
                "{\"id\": 27,\"code\": \"027\",\"model\": 0,\"speed\": 1,\"direction\": 0,\"temperature\": 9}, " +
                "{\"id\": 28,\"code\": \"028\",\"model\": 0,\"speed\": 1,\"direction\": 0,\"temperature\": 10}, " +
                "{\"id\": 29,\"code\": \"029\",\"model\": 0,\"speed\": 1,\"direction\": 0,\"temperature\": 11}, " +
                "{\"id\": 30,\"code\": \"030\",\"model\": 0,\"speed\": 1,\"direction\": 0,\"temperature\": 12}, " +
                "{\"id\": 31,\"code\": \"031\",\"model\": 0,\"speed\": 1,\"direction\": 0,\"temperature\": 13}, " +
                "{\"id\": 32,\"code\": \"032\",\"model\": 0,\"speed\": 1,\"direction\": 0,\"temperature\": 14}, " +
                "{\"id\": 33,\"code\": \"033\",\"model\": 0,\"speed\": 2,\"direction\": 0,\"temperature\": 0}, " +
                "{\"id\": 34,\"code\": \"034\",\"model\": 0,\"speed\": 2,\"direction\": 0,\"temperature\": 1}, " +
                "{\"id\": 35,\"code\": \"035\",\"model\": 0,\"speed\": 2,\"direction\": 0,\"temperature\": 2}, " +
                "{\"id\": 36,\"code\": \"036\",\"model\": 0,\"speed\": 2,\"direction\": 0,\"temperature\": 3}, " +
                "{\"id\": 37,\"code\": \"037\",\"model\": 0,\"speed\": 2,\"direction\": 0,\"temperature\": 4}, " +
                "{\"id\": 38,\"code\": \"038\",\"model\": 0,\"speed\": 2,\"direction\": 0,\"temperature\": 5}, " +
                "{\"id\": 39,\"code\": \"039\",\"model\": 0,\"speed\": 2,\"direction\": 0,\"temperature\": 6}, " +
                "{\"id\": 40,\"code\": \"040\",\"model\": 0,\"speed\": 2,\"direction\": 0,\"temperature\": 7}, " +
                "{\"id\": 41,\"code\": \"041\",\"model\": 0,\"speed\": 2,\"direction\": 0,\"temperature\": 8}, " +
                "{\"id\": 42,\"code\": \"042\",\"model\": 0,\"speed\": 2,\"direction\": 0,\"temperature\": 9}, " +
                "{\"id\": 43,\"code\": \"043\",\"model\": 0,\"speed\": 2,\"direction\": 0,\"temperature\": 10}, " +
                "{\"id\": 44,\"code\": \"044\",\"model\": 0,\"speed\": 2,\"direction\": 0,\"temperature\": 11}, " +
                "{\"id\": 45,\"code\": \"045\",\"model\": 0,\"speed\": 2,\"direction\": 0,\"temperature\": 12}, " +
                "{\"id\": 46,\"code\": \"046\",\"model\": 0,\"speed\": 2,\"direction\": 0,\"temperature\": 13}, " +
                "{\"id\": 47,\"code\": \"047\",\"model\": 0,\"speed\": 2,\"direction\": 0,\"temperature\": 14}, " +
                "{\"id\": 48,\"code\": \"048\",\"model\": 0,\"speed\": 3,\"direction\": 0,\"temperature\": 0}, " +
                "{\"id\": 49,\"code\": \"049\",\"model\": 0,\"speed\": 3,\"direction\": 0,\"temperature\": 1}, " +
                "{\"id\": 50,\"code\": \"050\",\"model\": 0,\"speed\": 3,\"direction\": 0,\"temperature\": 2}, " +
                "{\"id\": 51,\"code\": \"051\",\"model\": 0,\"speed\": 3,\"direction\": 0,\"temperature\": 3}, " +
                "{\"id\": 52,\"code\": \"052\",\"model\": 0,\"speed\": 3,\"direction\": 0,\"temperature\": 4}, " +
                "{\"id\": 53,\"code\": \"053\",\"model\": 0,\"speed\": 3,\"direction\": 0,\"temperature\": 5}, " +
                "{\"id\": 54,\"code\": \"054\",\"model\": 0,\"speed\": 3,\"direction\": 0,\"temperature\": 6}, " +
                "{\"id\": 55,\"code\": \"055\",\"model\": 0,\"speed\": 3,\"direction\": 0,\"temperature\": 7}, " +
                "{\"id\": 56,\"code\": \"056\",\"model\": 0,\"speed\": 3,\"direction\": 0,\"temperature\": 8}, " +
                "{\"id\": 57,\"code\": \"057\",\"model\": 0,\"speed\": 3,\"direction\": 0,\"temperature\": 9}, " +
                "{\"id\": 58,\"code\": \"058\",\"model\": 0,\"speed\": 3,\"direction\": 0,\"temperature\": 10}, " +
                "{\"id\": 59,\"code\": \"059\",\"model\": 0,\"speed\": 3,\"direction\": 0,\"temperature\": 11}, " +
                "{\"id\": 60,\"code\": \"060\",\"model\": 0,\"speed\": 3,\"direction\": 0,\"temperature\": 12}, " +
                "{\"id\": 61,\"code\": \"061\",\"model\": 0,\"speed\": 3,\"direction\": 0,\"temperature\": 13}, " +
                "{\"id\": 62,\"code\": \"062\",\"model\": 0,\"speed\": 3,\"direction\": 0,\"temperature\": 14}, " +
                "{\"id\": 63,\"code\": \"063\",\"model\": 0,\"speed\": 0,\"direction\": 1,\"temperature\": 0}, " +
                "{\"id\": 64,\"code\": \"064\",\"model\": 0,\"speed\": 0,\"direction\": 1,\"temperature\": 1}, " +
                "{\"id\": 65,\"code\": \"065\",\"model\": 0,\"speed\": 0,\"direction\": 1,\"temperature\": 2}, " +
                "{\"id\": 66,\"code\": \"066\",\"model\": 0,\"speed\": 0,\"direction\": 1,\"temperature\": 3}, " +
                "{\"id\": 67,\"code\": \"067\",\"model\": 0,\"speed\": 0,\"direction\": 1,\"temperature\": 4}, " +
                "{\"id\": 68,\"code\": \"068\",\"model\": 0,\"speed\": 0,\"direction\": 1,\"temperature\": 5}, " +
                "{\"id\": 69,\"code\": \"069\",\"model\": 0,\"speed\": 0,\"direction\": 1,\"temperature\": 6}, " +
                "{\"id\": 70,\"code\": \"070\",\"model\": 0,\"speed\": 0,\"direction\": 1,\"temperature\": 7}, " +
                "{\"id\": 71,\"code\": \"071\",\"model\": 0,\"speed\": 0,\"direction\": 1,\"temperature\": 8}, " +
                "{\"id\": 72,\"code\": \"072\",\"model\": 0,\"speed\": 0,\"direction\": 1,\"temperature\": 9}, " +
                "{\"id\": 73,\"code\": \"073\",\"model\": 0,\"speed\": 0,\"direction\": 1,\"temperature\": 10}, " +
                "{\"id\": 74,\"code\": \"074\",\"model\": 0,\"speed\": 0,\"direction\": 1,\"temperature\": 11}, " +
                "{\"id\": 75,\"code\": \"075\",\"model\": 0,\"speed\": 0,\"direction\": 1,\"temperature\": 12}, " +
                "{\"id\": 76,\"code\": \"076\",\"model\": 0,\"speed\": 0,\"direction\": 1,\"temperature\": 13}, " +
                "{\"id\": 77,\"code\": \"077\",\"model\": 0,\"speed\": 0,\"direction\": 1,\"temperature\": 14}, " +
                "{\"id\": 78,\"code\": \"078\",\"model\": 0,\"speed\": 1,\"direction\": 1,\"temperature\": 0}, " +
                "{\"id\": 79,\"code\": \"079\",\"model\": 0,\"speed\": 1,\"direction\": 1,\"temperature\": 1}, " +
                "{\"id\": 80,\"code\": \"080\",\"model\": 0,\"speed\": 1,\"direction\": 1,\"temperature\": 2}, " +
                "{\"id\": 81,\"code\": \"081\",\"model\": 0,\"speed\": 1,\"direction\": 1,\"temperature\": 3}, " +
                "{\"id\": 82,\"code\": \"082\",\"model\": 0,\"speed\": 1,\"direction\": 1,\"temperature\": 4}, " +
                "{\"id\": 83,\"code\": \"083\",\"model\": 0,\"speed\": 1,\"direction\": 1,\"temperature\": 5}, " +
                "{\"id\": 84,\"code\": \"084\",\"model\": 0,\"speed\": 1,\"direction\": 1,\"temperature\": 6}, " +
                "{\"id\": 85,\"code\": \"085\",\"model\": 0,\"speed\": 1,\"direction\": 1,\"temperature\": 7}, " +
                "{\"id\": 86,\"code\": \"086\",\"model\": 0,\"speed\": 1,\"direction\": 1,\"temperature\": 8}, " +
                "{\"id\": 87,\"code\": \"087\",\"model\": 0,\"speed\": 1,\"direction\": 1,\"temperature\": 9}, " +
                "{\"id\": 88,\"code\": \"088\",\"model\": 0,\"speed\": 1,\"direction\": 1,\"temperature\": 10}, " +
                "{\"id\": 89,\"code\": \"089\",\"model\": 0,\"speed\": 1,\"direction\": 1,\"temperature\": 11}, " +
                "{\"id\": 90,\"code\": \"090\",\"model\": 0,\"speed\": 1,\"direction\": 1,\"temperature\": 12}, " +
                "{\"id\": 91,\"code\": \"091\",\"model\": 0,\"speed\": 1,\"direction\": 1,\"temperature\": 13}, " +
                "{\"id\": 92,\"code\": \"092\",\"model\": 0,\"speed\": 1,\"direction\": 1,\"temperature\": 14}, " +
                "{\"id\": 93,\"code\": \"093\",\"model\": 0,\"speed\": 2,\"direction\": 1,\"temperature\": 0}, " +
                "{\"id\": 94,\"code\": \"094\",\"model\": 0,\"speed\": 2,\"direction\": 1,\"temperature\": 1}, " +
                "{\"id\": 95,\"code\": \"095\",\"model\": 0,\"speed\": 2,\"direction\": 1,\"temperature\": 2}, " +
                "{\"id\": 96,\"code\": \"096\",\"model\": 0,\"speed\": 2,\"direction\": 1,\"temperature\": 3}, " +
                "{\"id\": 97,\"code\": \"097\",\"model\": 0,\"speed\": 2,\"direction\": 1,\"temperature\": 4}, " +
                "{\"id\": 98,\"code\": \"098\",\"model\": 0,\"speed\": 2,\"direction\": 1,\"temperature\": 5}, " +
                "{\"id\": 99,\"code\": \"099\",\"model\": 0,\"speed\": 2,\"direction\": 1,\"temperature\": 6}, " +
                "{\"id\": 100,\"code\": \"100\",\"model\": 0,\"speed\": 2,\"direction\": 1,\"temperature\": 7}, " +
                "{\"id\": 101,\"code\": \"101\",\"model\": 0,\"speed\": 2,\"direction\": 1,\"temperature\": 8}, " +
                "{\"id\": 102,\"code\": \"102\",\"model\": 0,\"speed\": 2,\"direction\": 1,\"temperature\": 9}, " +
                "{\"id\": 103,\"code\": \"103\",\"model\": 0,\"speed\": 2,\"direction\": 1,\"temperature\": 10}, " +
                "{\"id\": 104,\"code\": \"104\",\"model\": 0,\"speed\": 2,\"direction\": 1,\"temperature\": 11}, " +
                "{\"id\": 105,\"code\": \"105\",\"model\": 0,\"speed\": 2,\"direction\": 1,\"temperature\": 12}, " +
                "{\"id\": 106,\"code\": \"106\",\"model\": 0,\"speed\": 2,\"direction\": 1,\"temperature\": 13}, " +
                "{\"id\": 107,\"code\": \"107\",\"model\": 0,\"speed\": 2,\"direction\": 1,\"temperature\": 14}, " +
                "{\"id\": 108,\"code\": \"108\",\"model\": 0,\"speed\": 3,\"direction\": 1,\"temperature\": 0}, " +
                "{\"id\": 109,\"code\": \"109\",\"model\": 0,\"speed\": 3,\"direction\": 1,\"temperature\": 1}, " +
                "{\"id\": 110,\"code\": \"110\",\"model\": 0,\"speed\": 3,\"direction\": 1,\"temperature\": 2}, " +
                "{\"id\": 111,\"code\": \"111\",\"model\": 0,\"speed\": 3,\"direction\": 1,\"temperature\": 3}, " +
                "{\"id\": 112,\"code\": \"112\",\"model\": 0,\"speed\": 3,\"direction\": 1,\"temperature\": 4}, " +
                "{\"id\": 113,\"code\": \"113\",\"model\": 0,\"speed\": 3,\"direction\": 1,\"temperature\": 5}, " +
                "{\"id\": 114,\"code\": \"114\",\"model\": 0,\"speed\": 3,\"direction\": 1,\"temperature\": 6}, " +
                "{\"id\": 115,\"code\": \"115\",\"model\": 0,\"speed\": 3,\"direction\": 1,\"temperature\": 7}, " +
                "{\"id\": 116,\"code\": \"116\",\"model\": 0,\"speed\": 3,\"direction\": 1,\"temperature\": 8}, " +
                "{\"id\": 117,\"code\": \"117\",\"model\": 0,\"speed\": 3,\"direction\": 1,\"temperature\": 9}, " +
                "{\"id\": 118,\"code\": \"118\",\"model\": 0,\"speed\": 3,\"direction\": 1,\"temperature\": 10}, " +
                "{\"id\": 119,\"code\": \"119\",\"model\": 0,\"speed\": 3,\"direction\": 1,\"temperature\": 11}, " +
                "{\"id\": 120,\"code\": \"120\",\"model\": 0,\"speed\": 3,\"direction\": 1,\"temperature\": 12}, " +
                "{\"id\": 121,\"code\": \"121\",\"model\": 0,\"speed\": 3,\"direction\": 1,\"temperature\": 13}, " +
                "{\"id\": 122,\"code\": \"122\",\"model\": 0,\"speed\": 3,\"direction\": 1,\"temperature\": 14}, " +
                "{\"id\": 123,\"code\": \"123\",\"model\": 1,\"speed\": 0,\"direction\": 0,\"temperature\": 0}, " +
                "{\"id\": 124,\"code\": \"124\",\"model\": 1,\"speed\": 0,\"direction\": 0,\"temperature\": 1}, " +
                "{\"id\": 125,\"code\": \"125\",\"model\": 1,\"speed\": 0,\"direction\": 0,\"temperature\": 2}, " +
                "{\"id\": 126,\"code\": \"126\",\"model\": 1,\"speed\": 0,\"direction\": 0,\"temperature\": 3}, " +
                "{\"id\": 127,\"code\": \"127\",\"model\": 1,\"speed\": 0,\"direction\": 0,\"temperature\": 4}, " +
                "{\"id\": 128,\"code\": \"128\",\"model\": 1,\"speed\": 0,\"direction\": 0,\"temperature\": 5}, " +
                "{\"id\": 129,\"code\": \"129\",\"model\": 1,\"speed\": 0,\"direction\": 0,\"temperature\": 6}, " +
                "{\"id\": 130,\"code\": \"130\",\"model\": 1,\"speed\": 0,\"direction\": 0,\"temperature\": 7}, " +
                "{\"id\": 131,\"code\": \"131\",\"model\": 1,\"speed\": 0,\"direction\": 0,\"temperature\": 8}, " +
                "{\"id\": 132,\"code\": \"132\",\"model\": 1,\"speed\": 0,\"direction\": 0,\"temperature\": 9}, " +
                "{\"id\": 133,\"code\": \"133\",\"model\": 1,\"speed\": 0,\"direction\": 0,\"temperature\": 10}, " +
                "{\"id\": 134,\"code\": \"134\",\"model\": 1,\"speed\": 0,\"direction\": 0,\"temperature\": 11}, " +
                "{\"id\": 135,\"code\": \"135\",\"model\": 1,\"speed\": 0,\"direction\": 0,\"temperature\": 12}, " +
                "{\"id\": 136,\"code\": \"136\",\"model\": 1,\"speed\": 0,\"direction\": 0,\"temperature\": 13}, " +
                "{\"id\": 137,\"code\": \"137\",\"model\": 1,\"speed\": 0,\"direction\": 0,\"temperature\": 14}, " +
                "{\"id\": 138,\"code\": \"138\",\"model\": 1,\"speed\": 1,\"direction\": 0,\"temperature\": 0}, " +
                "{\"id\": 139,\"code\": \"139\",\"model\": 1,\"speed\": 1,\"direction\": 0,\"temperature\": 1}, " +
                "{\"id\": 140,\"code\": \"140\",\"model\": 1,\"speed\": 1,\"direction\": 0,\"temperature\": 2}, " +
                "{\"id\": 141,\"code\": \"141\",\"model\": 1,\"speed\": 1,\"direction\": 0,\"temperature\": 3}, " +
                "{\"id\": 142,\"code\": \"142\",\"model\": 1,\"speed\": 1,\"direction\": 0,\"temperature\": 4}, " +
                "{\"id\": 143,\"code\": \"143\",\"model\": 1,\"speed\": 1,\"direction\": 0,\"temperature\": 5}, " +
                "{\"id\": 144,\"code\": \"144\",\"model\": 1,\"speed\": 1,\"direction\": 0,\"temperature\": 6}, " +
                "{\"id\": 145,\"code\": \"145\",\"model\": 1,\"speed\": 1,\"direction\": 0,\"temperature\": 7}, " +
                "{\"id\": 146,\"code\": \"146\",\"model\": 1,\"speed\": 1,\"direction\": 0,\"temperature\": 8}, " +
                "{\"id\": 147,\"code\": \"147\",\"model\": 1,\"speed\": 1,\"direction\": 0,\"temperature\": 9}, " +
                "{\"id\": 148,\"code\": \"148\",\"model\": 1,\"speed\": 1,\"direction\": 0,\"temperature\": 10}, " +
                "{\"id\": 149,\"code\": \"149\",\"model\": 1,\"speed\": 1,\"direction\": 0,\"temperature\": 11}, " +
                "{\"id\": 150,\"code\": \"150\",\"model\": 1,\"speed\": 1,\"direction\": 0,\"temperature\": 12}, " +
                "{\"id\": 151,\"code\": \"151\",\"model\": 1,\"speed\": 1,\"direction\": 0,\"temperature\": 13}, " +
                "{\"id\": 152,\"code\": \"152\",\"model\": 1,\"speed\": 1,\"direction\": 0,\"temperature\": 14}, " +
                "{\"id\": 153,\"code\": \"153\",\"model\": 1,\"speed\": 2,\"direction\": 0,\"temperature\": 0}, " +
                "{\"id\": 154,\"code\": \"154\",\"model\": 1,\"speed\": 2,\"direction\": 0,\"temperature\": 1}, " +
                "{\"id\": 155,\"code\": \"155\",\"model\": 1,\"speed\": 2,\"direction\": 0,\"temperature\": 2}, " +
                "{\"id\": 156,\"code\": \"156\",\"model\": 1,\"speed\": 2,\"direction\": 0,\"temperature\": 3}, " +
                "{\"id\": 157,\"code\": \"157\",\"model\": 1,\"speed\": 2,\"direction\": 0,\"temperature\": 4}, " +
                "{\"id\": 158,\"code\": \"158\",\"model\": 1,\"speed\": 2,\"direction\": 0,\"temperature\": 5}, " +
                "{\"id\": 159,\"code\": \"159\",\"model\": 1,\"speed\": 2,\"direction\": 0,\"temperature\": 6}, " +
                "{\"id\": 160,\"code\": \"160\",\"model\": 1,\"speed\": 2,\"direction\": 0,\"temperature\": 7}, " +
                "{\"id\": 161,\"code\": \"161\",\"model\": 1,\"speed\": 2,\"direction\": 0,\"temperature\": 8}, " +
                "{\"id\": 162,\"code\": \"162\",\"model\": 1,\"speed\": 2,\"direction\": 0,\"temperature\": 9}, " +
                "{\"id\": 163,\"code\": \"163\",\"model\": 1,\"speed\": 2,\"direction\": 0,\"temperature\": 10}, " +
                "{\"id\": 164,\"code\": \"164\",\"model\": 1,\"speed\": 2,\"direction\": 0,\"temperature\": 11}, " +
                "{\"id\": 165,\"code\": \"165\",\"model\": 1,\"speed\": 2,\"direction\": 0,\"temperature\": 12}, " +
                "{\"id\": 166,\"code\": \"166\",\"model\": 1,\"speed\": 2,\"direction\": 0,\"temperature\": 13}, " +
                "{\"id\": 167,\"code\": \"167\",\"model\": 1,\"speed\": 2,\"direction\": 0,\"temperature\": 14}, " +
                "{\"id\": 168,\"code\": \"168\",\"model\": 1,\"speed\": 3,\"direction\": 0,\"temperature\": 0}, " +
                "{\"id\": 169,\"code\": \"169\",\"model\": 1,\"speed\": 3,\"direction\": 0,\"temperature\": 1}, " +
                "{\"id\": 170,\"code\": \"170\",\"model\": 1,\"speed\": 3,\"direction\": 0,\"temperature\": 2}, " +
                "{\"id\": 171,\"code\": \"171\",\"model\": 1,\"speed\": 3,\"direction\": 0,\"temperature\": 3}, " +
                "{\"id\": 172,\"code\": \"172\",\"model\": 1,\"speed\": 3,\"direction\": 0,\"temperature\": 4}, " +
                "{\"id\": 173,\"code\": \"173\",\"model\": 1,\"speed\": 3,\"direction\": 0,\"temperature\": 5}, " +
                "{\"id\": 174,\"code\": \"174\",\"model\": 1,\"speed\": 3,\"direction\": 0,\"temperature\": 6}, " +
                "{\"id\": 175,\"code\": \"175\",\"model\": 1,\"speed\": 3,\"direction\": 0,\"temperature\": 7}, " +
                "{\"id\": 176,\"code\": \"176\",\"model\": 1,\"speed\": 3,\"direction\": 0,\"temperature\": 8}, " +
                "{\"id\": 177,\"code\": \"177\",\"model\": 1,\"speed\": 3,\"direction\": 0,\"temperature\": 9}, " +
                "{\"id\": 178,\"code\": \"178\",\"model\": 1,\"speed\": 3,\"direction\": 0,\"temperature\": 10}, " +
                "{\"id\": 179,\"code\": \"179\",\"model\": 1,\"speed\": 3,\"direction\": 0,\"temperature\": 11}, " +
                "{\"id\": 180,\"code\": \"180\",\"model\": 1,\"speed\": 3,\"direction\": 0,\"temperature\": 12}, " +
                "{\"id\": 181,\"code\": \"181\",\"model\": 1,\"speed\": 3,\"direction\": 0,\"temperature\": 13}, " +
                "{\"id\": 182,\"code\": \"182\",\"model\": 1,\"speed\": 3,\"direction\": 0,\"temperature\": 14}, " +
                "{\"id\": 183,\"code\": \"183\",\"model\": 1,\"speed\": 0,\"direction\": 1,\"temperature\": 0}, " +
                "{\"id\": 184,\"code\": \"184\",\"model\": 1,\"speed\": 0,\"direction\": 1,\"temperature\": 1}, " +
                "{\"id\": 185,\"code\": \"185\",\"model\": 1,\"speed\": 0,\"direction\": 1,\"temperature\": 2}, " +
                "{\"id\": 186,\"code\": \"186\",\"model\": 1,\"speed\": 0,\"direction\": 1,\"temperature\": 3}, " +
                "{\"id\": 187,\"code\": \"187\",\"model\": 1,\"speed\": 0,\"direction\": 1,\"temperature\": 4}, " +
                "{\"id\": 188,\"code\": \"188\",\"model\": 1,\"speed\": 0,\"direction\": 1,\"temperature\": 5}, " +
                "{\"id\": 189,\"code\": \"189\",\"model\": 1,\"speed\": 0,\"direction\": 1,\"temperature\": 6}, " +
                "{\"id\": 190,\"code\": \"190\",\"model\": 1,\"speed\": 0,\"direction\": 1,\"temperature\": 7}, " +
                "{\"id\": 191,\"code\": \"191\",\"model\": 1,\"speed\": 0,\"direction\": 1,\"temperature\": 8}, " +
                "{\"id\": 192,\"code\": \"192\",\"model\": 1,\"speed\": 0,\"direction\": 1,\"temperature\": 9}, " +
                "{\"id\": 193,\"code\": \"193\",\"model\": 1,\"speed\": 0,\"direction\": 1,\"temperature\": 10}, " +
                "{\"id\": 194,\"code\": \"194\",\"model\": 1,\"speed\": 0,\"direction\": 1,\"temperature\": 11}, " +
                "{\"id\": 195,\"code\": \"195\",\"model\": 1,\"speed\": 0,\"direction\": 1,\"temperature\": 12}, " +
                "{\"id\": 196,\"code\": \"196\",\"model\": 1,\"speed\": 0,\"direction\": 1,\"temperature\": 13}, " +
                "{\"id\": 197,\"code\": \"197\",\"model\": 1,\"speed\": 0,\"direction\": 1,\"temperature\": 14}, " +
                "{\"id\": 198,\"code\": \"198\",\"model\": 1,\"speed\": 1,\"direction\": 1,\"temperature\": 0}, " +
                "{\"id\": 199,\"code\": \"199\",\"model\": 1,\"speed\": 1,\"direction\": 1,\"temperature\": 1}, " +
                "{\"id\": 200,\"code\": \"200\",\"model\": 1,\"speed\": 1,\"direction\": 1,\"temperature\": 2}, " +
                "{\"id\": 201,\"code\": \"201\",\"model\": 1,\"speed\": 1,\"direction\": 1,\"temperature\": 3}, " +
                "{\"id\": 202,\"code\": \"202\",\"model\": 1,\"speed\": 1,\"direction\": 1,\"temperature\": 4}, " +
                "{\"id\": 203,\"code\": \"203\",\"model\": 1,\"speed\": 1,\"direction\": 1,\"temperature\": 5}, " +
                "{\"id\": 204,\"code\": \"204\",\"model\": 1,\"speed\": 1,\"direction\": 1,\"temperature\": 6}, " +
                "{\"id\": 205,\"code\": \"205\",\"model\": 1,\"speed\": 1,\"direction\": 1,\"temperature\": 7}, " +
                "{\"id\": 206,\"code\": \"206\",\"model\": 1,\"speed\": 1,\"direction\": 1,\"temperature\": 8}, " +
                "{\"id\": 207,\"code\": \"207\",\"model\": 1,\"speed\": 1,\"direction\": 1,\"temperature\": 9}, " +
                "{\"id\": 208,\"code\": \"208\",\"model\": 1,\"speed\": 1,\"direction\": 1,\"temperature\": 10}, " +
                "{\"id\": 209,\"code\": \"209\",\"model\": 1,\"speed\": 1,\"direction\": 1,\"temperature\": 11}, " +
                "{\"id\": 210,\"code\": \"210\",\"model\": 1,\"speed\": 1,\"direction\": 1,\"temperature\": 12}, " +
                "{\"id\": 211,\"code\": \"211\",\"model\": 1,\"speed\": 1,\"direction\": 1,\"temperature\": 13}, " +
                "{\"id\": 212,\"code\": \"212\",\"model\": 1,\"speed\": 1,\"direction\": 1,\"temperature\": 14}, " +
                "{\"id\": 213,\"code\": \"213\",\"model\": 1,\"speed\": 2,\"direction\": 1,\"temperature\": 0}, " +
                "{\"id\": 214,\"code\": \"214\",\"model\": 1,\"speed\": 2,\"direction\": 1,\"temperature\": 1}, " +
                "{\"id\": 215,\"code\": \"215\",\"model\": 1,\"speed\": 2,\"direction\": 1,\"temperature\": 2}, " +
                "{\"id\": 216,\"code\": \"216\",\"model\": 1,\"speed\": 2,\"direction\": 1,\"temperature\": 3}, " +
                "{\"id\": 217,\"code\": \"217\",\"model\": 1,\"speed\": 2,\"direction\": 1,\"temperature\": 4}, " +
                "{\"id\": 218,\"code\": \"218\",\"model\": 1,\"speed\": 2,\"direction\": 1,\"temperature\": 5}, " +
                "{\"id\": 219,\"code\": \"219\",\"model\": 1,\"speed\": 2,\"direction\": 1,\"temperature\": 6}, " +
                "{\"id\": 220,\"code\": \"220\",\"model\": 1,\"speed\": 2,\"direction\": 1,\"temperature\": 7}, " +
                "{\"id\": 221,\"code\": \"221\",\"model\": 1,\"speed\": 2,\"direction\": 1,\"temperature\": 8}, " +
                "{\"id\": 222,\"code\": \"222\",\"model\": 1,\"speed\": 2,\"direction\": 1,\"temperature\": 9}, " +
                "{\"id\": 223,\"code\": \"223\",\"model\": 1,\"speed\": 2,\"direction\": 1,\"temperature\": 10}, " +
                "{\"id\": 224,\"code\": \"224\",\"model\": 1,\"speed\": 2,\"direction\": 1,\"temperature\": 11}, " +
                "{\"id\": 225,\"code\": \"225\",\"model\": 1,\"speed\": 2,\"direction\": 1,\"temperature\": 12}, " +
                "{\"id\": 226,\"code\": \"226\",\"model\": 1,\"speed\": 2,\"direction\": 1,\"temperature\": 13}, " +
                "{\"id\": 227,\"code\": \"227\",\"model\": 1,\"speed\": 2,\"direction\": 1,\"temperature\": 14}, " +
                "{\"id\": 228,\"code\": \"228\",\"model\": 1,\"speed\": 3,\"direction\": 1,\"temperature\": 0}, " +
                "{\"id\": 229,\"code\": \"229\",\"model\": 1,\"speed\": 3,\"direction\": 1,\"temperature\": 1}, " +
                "{\"id\": 230,\"code\": \"230\",\"model\": 1,\"speed\": 3,\"direction\": 1,\"temperature\": 2}, " +
                "{\"id\": 231,\"code\": \"231\",\"model\": 1,\"speed\": 3,\"direction\": 1,\"temperature\": 3}, " +
                "{\"id\": 232,\"code\": \"232\",\"model\": 1,\"speed\": 3,\"direction\": 1,\"temperature\": 4}, " +
                "{\"id\": 233,\"code\": \"233\",\"model\": 1,\"speed\": 3,\"direction\": 1,\"temperature\": 5}, " +
                "{\"id\": 234,\"code\": \"234\",\"model\": 1,\"speed\": 3,\"direction\": 1,\"temperature\": 6}, " +
                "{\"id\": 235,\"code\": \"235\",\"model\": 1,\"speed\": 3,\"direction\": 1,\"temperature\": 7}, " +
                "{\"id\": 236,\"code\": \"236\",\"model\": 1,\"speed\": 3,\"direction\": 1,\"temperature\": 8}, " +
                "{\"id\": 237,\"code\": \"237\",\"model\": 1,\"speed\": 3,\"direction\": 1,\"temperature\": 9}, " +
                "{\"id\": 238,\"code\": \"238\",\"model\": 1,\"speed\": 3,\"direction\": 1,\"temperature\": 10}, " +
                "{\"id\": 239,\"code\": \"239\",\"model\": 1,\"speed\": 3,\"direction\": 1,\"temperature\": 11}, " +
                "{\"id\": 240,\"code\": \"240\",\"model\": 1,\"speed\": 3,\"direction\": 1,\"temperature\": 12}, " +
                "{\"id\": 241,\"code\": \"241\",\"model\": 1,\"speed\": 3,\"direction\": 1,\"temperature\": 13}, " +
                "{\"id\": 242,\"code\": \"242\",\"model\": 1,\"speed\": 3,\"direction\": 1,\"temperature\": 14}, " +
                "{\"id\": 243,\"code\": \"243\",\"model\": 2,\"speed\": 0,\"direction\": 0,\"temperature\": 0}, " +
                "{\"id\": 244,\"code\": \"244\",\"model\": 2,\"speed\": 0,\"direction\": 0,\"temperature\": 1}, " +
                "{\"id\": 245,\"code\": \"245\",\"model\": 2,\"speed\": 0,\"direction\": 0,\"temperature\": 2}, " +
                "{\"id\": 246,\"code\": \"246\",\"model\": 2,\"speed\": 0,\"direction\": 0,\"temperature\": 3}, " +
                "{\"id\": 247,\"code\": \"247\",\"model\": 2,\"speed\": 0,\"direction\": 0,\"temperature\": 4}, " +
                "{\"id\": 248,\"code\": \"248\",\"model\": 2,\"speed\": 0,\"direction\": 0,\"temperature\": 5}, " +
                "{\"id\": 249,\"code\": \"249\",\"model\": 2,\"speed\": 0,\"direction\": 0,\"temperature\": 6}, " +
                "{\"id\": 250,\"code\": \"250\",\"model\": 2,\"speed\": 0,\"direction\": 0,\"temperature\": 7}, " +
                "{\"id\": 251,\"code\": \"251\",\"model\": 2,\"speed\": 0,\"direction\": 0,\"temperature\": 8}, " +
                "{\"id\": 252,\"code\": \"252\",\"model\": 2,\"speed\": 0,\"direction\": 0,\"temperature\": 9}, " +
                "{\"id\": 253,\"code\": \"253\",\"model\": 2,\"speed\": 0,\"direction\": 0,\"temperature\": 10}, " +
                "{\"id\": 254,\"code\": \"254\",\"model\": 2,\"speed\": 0,\"direction\": 0,\"temperature\": 11}, " +
                "{\"id\": 255,\"code\": \"255\",\"model\": 2,\"speed\": 0,\"direction\": 0,\"temperature\": 12}, " +
                "{\"id\": 256,\"code\": \"256\",\"model\": 2,\"speed\": 0,\"direction\": 0,\"temperature\": 13}, " +
                "{\"id\": 257,\"code\": \"257\",\"model\": 2,\"speed\": 0,\"direction\": 0,\"temperature\": 14}, " +
                "{\"id\": 258,\"code\": \"258\",\"model\": 2,\"speed\": 1,\"direction\": 0,\"temperature\": 0}, " +
                "{\"id\": 259,\"code\": \"259\",\"model\": 2,\"speed\": 1,\"direction\": 0,\"temperature\": 1}, " +
                "{\"id\": 260,\"code\": \"260\",\"model\": 2,\"speed\": 1,\"direction\": 0,\"temperature\": 2}, " +
                "{\"id\": 261,\"code\": \"261\",\"model\": 2,\"speed\": 1,\"direction\": 0,\"temperature\": 3}, " +
                "{\"id\": 262,\"code\": \"262\",\"model\": 2,\"speed\": 1,\"direction\": 0,\"temperature\": 4}, " +
                "{\"id\": 263,\"code\": \"263\",\"model\": 2,\"speed\": 1,\"direction\": 0,\"temperature\": 5}, " +
                "{\"id\": 264,\"code\": \"264\",\"model\": 2,\"speed\": 1,\"direction\": 0,\"temperature\": 6}, " +
                "{\"id\": 265,\"code\": \"265\",\"model\": 2,\"speed\": 1,\"direction\": 0,\"temperature\": 7}, " +
                "{\"id\": 266,\"code\": \"266\",\"model\": 2,\"speed\": 1,\"direction\": 0,\"temperature\": 8}, " +
                "{\"id\": 267,\"code\": \"267\",\"model\": 2,\"speed\": 1,\"direction\": 0,\"temperature\": 9}, " +
                "{\"id\": 268,\"code\": \"268\",\"model\": 2,\"speed\": 1,\"direction\": 0,\"temperature\": 10}, " +
                "{\"id\": 269,\"code\": \"269\",\"model\": 2,\"speed\": 1,\"direction\": 0,\"temperature\": 11}, " +
                "{\"id\": 270,\"code\": \"270\",\"model\": 2,\"speed\": 1,\"direction\": 0,\"temperature\": 12}, " +
                "{\"id\": 271,\"code\": \"271\",\"model\": 2,\"speed\": 1,\"direction\": 0,\"temperature\": 13}, " +
                "{\"id\": 272,\"code\": \"272\",\"model\": 2,\"speed\": 1,\"direction\": 0,\"temperature\": 14}, " +
                "{\"id\": 273,\"code\": \"273\",\"model\": 2,\"speed\": 2,\"direction\": 0,\"temperature\": 0}, " +
                "{\"id\": 274,\"code\": \"274\",\"model\": 2,\"speed\": 2,\"direction\": 0,\"temperature\": 1}, " +
                "{\"id\": 275,\"code\": \"275\",\"model\": 2,\"speed\": 2,\"direction\": 0,\"temperature\": 2}, " +
                "{\"id\": 276,\"code\": \"276\",\"model\": 2,\"speed\": 2,\"direction\": 0,\"temperature\": 3}, " +
                "{\"id\": 277,\"code\": \"277\",\"model\": 2,\"speed\": 2,\"direction\": 0,\"temperature\": 4}, " +
                "{\"id\": 278,\"code\": \"278\",\"model\": 2,\"speed\": 2,\"direction\": 0,\"temperature\": 5}, " +
                "{\"id\": 279,\"code\": \"279\",\"model\": 2,\"speed\": 2,\"direction\": 0,\"temperature\": 6}, " +
                "{\"id\": 280,\"code\": \"280\",\"model\": 2,\"speed\": 2,\"direction\": 0,\"temperature\": 7}, " +
                "{\"id\": 281,\"code\": \"281\",\"model\": 2,\"speed\": 2,\"direction\": 0,\"temperature\": 8}, " +
                "{\"id\": 282,\"code\": \"282\",\"model\": 2,\"speed\": 2,\"direction\": 0,\"temperature\": 9}, " +
                "{\"id\": 283,\"code\": \"283\",\"model\": 2,\"speed\": 2,\"direction\": 0,\"temperature\": 10}, " +
                "{\"id\": 284,\"code\": \"284\",\"model\": 2,\"speed\": 2,\"direction\": 0,\"temperature\": 11}, " +
                "{\"id\": 285,\"code\": \"285\",\"model\": 2,\"speed\": 2,\"direction\": 0,\"temperature\": 12}, " +
                "{\"id\": 286,\"code\": \"286\",\"model\": 2,\"speed\": 2,\"direction\": 0,\"temperature\": 13}, " +
                "{\"id\": 287,\"code\": \"287\",\"model\": 2,\"speed\": 2,\"direction\": 0,\"temperature\": 14}, " +
                "{\"id\": 288,\"code\": \"288\",\"model\": 2,\"speed\": 3,\"direction\": 0,\"temperature\": 0}, " +
                "{\"id\": 289,\"code\": \"289\",\"model\": 2,\"speed\": 3,\"direction\": 0,\"temperature\": 1}, " +
                "{\"id\": 290,\"code\": \"290\",\"model\": 2,\"speed\": 3,\"direction\": 0,\"temperature\": 2}, " +
                "{\"id\": 291,\"code\": \"291\",\"model\": 2,\"speed\": 3,\"direction\": 0,\"temperature\": 3}, " +
                "{\"id\": 292,\"code\": \"292\",\"model\": 2,\"speed\": 3,\"direction\": 0,\"temperature\": 4}, " +
                "{\"id\": 293,\"code\": \"293\",\"model\": 2,\"speed\": 3,\"direction\": 0,\"temperature\": 5}, " +
                "{\"id\": 294,\"code\": \"294\",\"model\": 2,\"speed\": 3,\"direction\": 0,\"temperature\": 6}, " +
                "{\"id\": 295,\"code\": \"295\",\"model\": 2,\"speed\": 3,\"direction\": 0,\"temperature\": 7}, " +
                "{\"id\": 296,\"code\": \"296\",\"model\": 2,\"speed\": 3,\"direction\": 0,\"temperature\": 8}, " +
                "{\"id\": 297,\"code\": \"297\",\"model\": 2,\"speed\": 3,\"direction\": 0,\"temperature\": 9}, " +
                "{\"id\": 298,\"code\": \"298\",\"model\": 2,\"speed\": 3,\"direction\": 0,\"temperature\": 10}, " +
                "{\"id\": 299,\"code\": \"299\",\"model\": 2,\"speed\": 3,\"direction\": 0,\"temperature\": 11}, " +
                "{\"id\": 300,\"code\": \"300\",\"model\": 2,\"speed\": 3,\"direction\": 0,\"temperature\": 12}, " +
                "{\"id\": 301,\"code\": \"301\",\"model\": 2,\"speed\": 3,\"direction\": 0,\"temperature\": 13}, " +
                "{\"id\": 302,\"code\": \"302\",\"model\": 2,\"speed\": 3,\"direction\": 0,\"temperature\": 14}, " +
                "{\"id\": 303,\"code\": \"303\",\"model\": 2,\"speed\": 0,\"direction\": 1,\"temperature\": 0}, " +
                "{\"id\": 304,\"code\": \"304\",\"model\": 2,\"speed\": 0,\"direction\": 1,\"temperature\": 1}, " +
                "{\"id\": 305,\"code\": \"305\",\"model\": 2,\"speed\": 0,\"direction\": 1,\"temperature\": 2}, " +
                "{\"id\": 306,\"code\": \"306\",\"model\": 2,\"speed\": 0,\"direction\": 1,\"temperature\": 3}, " +
                "{\"id\": 307,\"code\": \"307\",\"model\": 2,\"speed\": 0,\"direction\": 1,\"temperature\": 4}, " +
                "{\"id\": 308,\"code\": \"308\",\"model\": 2,\"speed\": 0,\"direction\": 1,\"temperature\": 5}, " +
                "{\"id\": 309,\"code\": \"309\",\"model\": 2,\"speed\": 0,\"direction\": 1,\"temperature\": 6}, " +
                "{\"id\": 310,\"code\": \"310\",\"model\": 2,\"speed\": 0,\"direction\": 1,\"temperature\": 7}, " +
                "{\"id\": 311,\"code\": \"311\",\"model\": 2,\"speed\": 0,\"direction\": 1,\"temperature\": 8}, " +
                "{\"id\": 312,\"code\": \"312\",\"model\": 2,\"speed\": 0,\"direction\": 1,\"temperature\": 9}, " +
                "{\"id\": 313,\"code\": \"313\",\"model\": 2,\"speed\": 0,\"direction\": 1,\"temperature\": 10}, " +
                "{\"id\": 314,\"code\": \"314\",\"model\": 2,\"speed\": 0,\"direction\": 1,\"temperature\": 11}, " +
                "{\"id\": 315,\"code\": \"315\",\"model\": 2,\"speed\": 0,\"direction\": 1,\"temperature\": 12}, " +
                "{\"id\": 316,\"code\": \"316\",\"model\": 2,\"speed\": 0,\"direction\": 1,\"temperature\": 13}, " +
                "{\"id\": 317,\"code\": \"317\",\"model\": 2,\"speed\": 0,\"direction\": 1,\"temperature\": 14}, " +
                "{\"id\": 318,\"code\": \"318\",\"model\": 2,\"speed\": 1,\"direction\": 1,\"temperature\": 0}, " +
                "{\"id\": 319,\"code\": \"319\",\"model\": 2,\"speed\": 1,\"direction\": 1,\"temperature\": 1}, " +
                "{\"id\": 320,\"code\": \"320\",\"model\": 2,\"speed\": 1,\"direction\": 1,\"temperature\": 2}, " +
                "{\"id\": 321,\"code\": \"321\",\"model\": 2,\"speed\": 1,\"direction\": 1,\"temperature\": 3}, " +
                "{\"id\": 322,\"code\": \"322\",\"model\": 2,\"speed\": 1,\"direction\": 1,\"temperature\": 4}, " +
                "{\"id\": 323,\"code\": \"323\",\"model\": 2,\"speed\": 1,\"direction\": 1,\"temperature\": 5}, " +
                "{\"id\": 324,\"code\": \"324\",\"model\": 2,\"speed\": 1,\"direction\": 1,\"temperature\": 6}, " +
                "{\"id\": 325,\"code\": \"325\",\"model\": 2,\"speed\": 1,\"direction\": 1,\"temperature\": 7}, " +
                "{\"id\": 326,\"code\": \"326\",\"model\": 2,\"speed\": 1,\"direction\": 1,\"temperature\": 8}, " +
                "{\"id\": 327,\"code\": \"327\",\"model\": 2,\"speed\": 1,\"direction\": 1,\"temperature\": 9}, " +
                "{\"id\": 328,\"code\": \"328\",\"model\": 2,\"speed\": 1,\"direction\": 1,\"temperature\": 10}, " +
                "{\"id\": 329,\"code\": \"329\",\"model\": 2,\"speed\": 1,\"direction\": 1,\"temperature\": 11}, " +
                "{\"id\": 330,\"code\": \"330\",\"model\": 2,\"speed\": 1,\"direction\": 1,\"temperature\": 12}, " +
                "{\"id\": 331,\"code\": \"331\",\"model\": 2,\"speed\": 1,\"direction\": 1,\"temperature\": 13}, " +
                "{\"id\": 332,\"code\": \"332\",\"model\": 2,\"speed\": 1,\"direction\": 1,\"temperature\": 14}, " +
                "{\"id\": 333,\"code\": \"333\",\"model\": 2,\"speed\": 2,\"direction\": 1,\"temperature\": 0}, " +
                "{\"id\": 334,\"code\": \"334\",\"model\": 2,\"speed\": 2,\"direction\": 1,\"temperature\": 1}, " +
                "{\"id\": 335,\"code\": \"335\",\"model\": 2,\"speed\": 2,\"direction\": 1,\"temperature\": 2}, " +
                "{\"id\": 336,\"code\": \"336\",\"model\": 2,\"speed\": 2,\"direction\": 1,\"temperature\": 3}, " +
                "{\"id\": 337,\"code\": \"337\",\"model\": 2,\"speed\": 2,\"direction\": 1,\"temperature\": 4}, " +
                "{\"id\": 338,\"code\": \"338\",\"model\": 2,\"speed\": 2,\"direction\": 1,\"temperature\": 5}, " +
                "{\"id\": 339,\"code\": \"339\",\"model\": 2,\"speed\": 2,\"direction\": 1,\"temperature\": 6}, " +
                "{\"id\": 340,\"code\": \"340\",\"model\": 2,\"speed\": 2,\"direction\": 1,\"temperature\": 7}, " +
                "{\"id\": 341,\"code\": \"341\",\"model\": 2,\"speed\": 2,\"direction\": 1,\"temperature\": 8}, " +
                "{\"id\": 342,\"code\": \"342\",\"model\": 2,\"speed\": 2,\"direction\": 1,\"temperature\": 9}, " +
                "{\"id\": 343,\"code\": \"343\",\"model\": 2,\"speed\": 2,\"direction\": 1,\"temperature\": 10}, " +
                "{\"id\": 344,\"code\": \"344\",\"model\": 2,\"speed\": 2,\"direction\": 1,\"temperature\": 11}, " +
                "{\"id\": 345,\"code\": \"345\",\"model\": 2,\"speed\": 2,\"direction\": 1,\"temperature\": 12}, " +
                "{\"id\": 346,\"code\": \"346\",\"model\": 2,\"speed\": 2,\"direction\": 1,\"temperature\": 13}, " +
                "{\"id\": 347,\"code\": \"347\",\"model\": 2,\"speed\": 2,\"direction\": 1,\"temperature\": 14}, " +
                "{\"id\": 348,\"code\": \"348\",\"model\": 2,\"speed\": 3,\"direction\": 1,\"temperature\": 0}, " +
                "{\"id\": 349,\"code\": \"349\",\"model\": 2,\"speed\": 3,\"direction\": 1,\"temperature\": 1}, " +
                "{\"id\": 350,\"code\": \"350\",\"model\": 2,\"speed\": 3,\"direction\": 1,\"temperature\": 2}, " +
                "{\"id\": 351,\"code\": \"351\",\"model\": 2,\"speed\": 3,\"direction\": 1,\"temperature\": 3}, " +
                "{\"id\": 352,\"code\": \"352\",\"model\": 2,\"speed\": 3,\"direction\": 1,\"temperature\": 4}, " +
                "{\"id\": 353,\"code\": \"353\",\"model\": 2,\"speed\": 3,\"direction\": 1,\"temperature\": 5}, " +
                "{\"id\": 354,\"code\": \"354\",\"model\": 2,\"speed\": 3,\"direction\": 1,\"temperature\": 6}, " +
                "{\"id\": 355,\"code\": \"355\",\"model\": 2,\"speed\": 3,\"direction\": 1,\"temperature\": 7}, " +
                "{\"id\": 356,\"code\": \"356\",\"model\": 2,\"speed\": 3,\"direction\": 1,\"temperature\": 8}, " +
                "{\"id\": 357,\"code\": \"357\",\"model\": 2,\"speed\": 3,\"direction\": 1,\"temperature\": 9}, " +
                "{\"id\": 358,\"code\": \"358\",\"model\": 2,\"speed\": 3,\"direction\": 1,\"temperature\": 10}, " +
                "{\"id\": 359,\"code\": \"359\",\"model\": 2,\"speed\": 3,\"direction\": 1,\"temperature\": 11}, " +
                "{\"id\": 360,\"code\": \"360\",\"model\": 2,\"speed\": 3,\"direction\": 1,\"temperature\": 12}, " +
                "{\"id\": 361,\"code\": \"361\",\"model\": 2,\"speed\": 3,\"direction\": 1,\"temperature\": 13}, " +
                "{\"id\": 362,\"code\": \"362\",\"model\": 2,\"speed\": 3,\"direction\": 1,\"temperature\": 14}, " +
                "{\"id\": 363,\"code\": \"363\",\"model\": 3,\"speed\": 0,\"direction\": 0,\"temperature\": 0}, " +
                "{\"id\": 364,\"code\": \"364\",\"model\": 3,\"speed\": 0,\"direction\": 0,\"temperature\": 1}, " +
                "{\"id\": 365,\"code\": \"365\",\"model\": 3,\"speed\": 0,\"direction\": 0,\"temperature\": 2}, " +
                "{\"id\": 366,\"code\": \"366\",\"model\": 3,\"speed\": 0,\"direction\": 0,\"temperature\": 3}, " +
                "{\"id\": 367,\"code\": \"367\",\"model\": 3,\"speed\": 0,\"direction\": 0,\"temperature\": 4}, " +
                "{\"id\": 368,\"code\": \"368\",\"model\": 3,\"speed\": 0,\"direction\": 0,\"temperature\": 5}, " +
                "{\"id\": 369,\"code\": \"369\",\"model\": 3,\"speed\": 0,\"direction\": 0,\"temperature\": 6}, " +
                "{\"id\": 370,\"code\": \"370\",\"model\": 3,\"speed\": 0,\"direction\": 0,\"temperature\": 7}, " +
                "{\"id\": 371,\"code\": \"371\",\"model\": 3,\"speed\": 0,\"direction\": 0,\"temperature\": 8}, " +
                "{\"id\": 372,\"code\": \"372\",\"model\": 3,\"speed\": 0,\"direction\": 0,\"temperature\": 9}, " +
                "{\"id\": 373,\"code\": \"373\",\"model\": 3,\"speed\": 0,\"direction\": 0,\"temperature\": 10}, " +
                "{\"id\": 374,\"code\": \"374\",\"model\": 3,\"speed\": 0,\"direction\": 0,\"temperature\": 11}, " +
                "{\"id\": 375,\"code\": \"375\",\"model\": 3,\"speed\": 0,\"direction\": 0,\"temperature\": 12}, " +
                "{\"id\": 376,\"code\": \"376\",\"model\": 3,\"speed\": 0,\"direction\": 0,\"temperature\": 13}, " +
                "{\"id\": 377,\"code\": \"377\",\"model\": 3,\"speed\": 0,\"direction\": 0,\"temperature\": 14}, " +
                "{\"id\": 378,\"code\": \"378\",\"model\": 3,\"speed\": 1,\"direction\": 0,\"temperature\": 0}, " +
                "{\"id\": 379,\"code\": \"379\",\"model\": 3,\"speed\": 1,\"direction\": 0,\"temperature\": 1}, " +
                "{\"id\": 380,\"code\": \"380\",\"model\": 3,\"speed\": 1,\"direction\": 0,\"temperature\": 2}, " +
                "{\"id\": 381,\"code\": \"381\",\"model\": 3,\"speed\": 1,\"direction\": 0,\"temperature\": 3}, " +
                "{\"id\": 382,\"code\": \"382\",\"model\": 3,\"speed\": 1,\"direction\": 0,\"temperature\": 4}, " +
                "{\"id\": 383,\"code\": \"383\",\"model\": 3,\"speed\": 1,\"direction\": 0,\"temperature\": 5}, " +
                "{\"id\": 384,\"code\": \"384\",\"model\": 3,\"speed\": 1,\"direction\": 0,\"temperature\": 6}, " +
                "{\"id\": 385,\"code\": \"385\",\"model\": 3,\"speed\": 1,\"direction\": 0,\"temperature\": 7}, " +
                "{\"id\": 386,\"code\": \"386\",\"model\": 3,\"speed\": 1,\"direction\": 0,\"temperature\": 8}, " +
                "{\"id\": 387,\"code\": \"387\",\"model\": 3,\"speed\": 1,\"direction\": 0,\"temperature\": 9}, " +
                "{\"id\": 388,\"code\": \"388\",\"model\": 3,\"speed\": 1,\"direction\": 0,\"temperature\": 10}, " +
                "{\"id\": 389,\"code\": \"389\",\"model\": 3,\"speed\": 1,\"direction\": 0,\"temperature\": 11}, " +
                "{\"id\": 390,\"code\": \"390\",\"model\": 3,\"speed\": 1,\"direction\": 0,\"temperature\": 12}, " +
                "{\"id\": 391,\"code\": \"391\",\"model\": 3,\"speed\": 1,\"direction\": 0,\"temperature\": 13}, " +
                "{\"id\": 392,\"code\": \"392\",\"model\": 3,\"speed\": 1,\"direction\": 0,\"temperature\": 14}, " +
                "{\"id\": 393,\"code\": \"393\",\"model\": 3,\"speed\": 2,\"direction\": 0,\"temperature\": 0}, " +
                "{\"id\": 394,\"code\": \"394\",\"model\": 3,\"speed\": 2,\"direction\": 0,\"temperature\": 1}, " +
                "{\"id\": 395,\"code\": \"395\",\"model\": 3,\"speed\": 2,\"direction\": 0,\"temperature\": 2}, " +
                "{\"id\": 396,\"code\": \"396\",\"model\": 3,\"speed\": 2,\"direction\": 0,\"temperature\": 3}, " +
                "{\"id\": 397,\"code\": \"397\",\"model\": 3,\"speed\": 2,\"direction\": 0,\"temperature\": 4}, " +
                "{\"id\": 398,\"code\": \"398\",\"model\": 3,\"speed\": 2,\"direction\": 0,\"temperature\": 5}, " +
                "{\"id\": 399,\"code\": \"399\",\"model\": 3,\"speed\": 2,\"direction\": 0,\"temperature\": 6}, " +
                "{\"id\": 400,\"code\": \"400\",\"model\": 3,\"speed\": 2,\"direction\": 0,\"temperature\": 7}, " +
                "{\"id\": 401,\"code\": \"401\",\"model\": 3,\"speed\": 2,\"direction\": 0,\"temperature\": 8}, " +
                "{\"id\": 402,\"code\": \"402\",\"model\": 3,\"speed\": 2,\"direction\": 0,\"temperature\": 9}, " +
                "{\"id\": 403,\"code\": \"403\",\"model\": 3,\"speed\": 2,\"direction\": 0,\"temperature\": 10}, " +
                "{\"id\": 404,\"code\": \"404\",\"model\": 3,\"speed\": 2,\"direction\": 0,\"temperature\": 11}, " +
                "{\"id\": 405,\"code\": \"405\",\"model\": 3,\"speed\": 2,\"direction\": 0,\"temperature\": 12}, " +
                "{\"id\": 406,\"code\": \"406\",\"model\": 3,\"speed\": 2,\"direction\": 0,\"temperature\": 13}, " +
                "{\"id\": 407,\"code\": \"407\",\"model\": 3,\"speed\": 2,\"direction\": 0,\"temperature\": 14}, " +
                "{\"id\": 408,\"code\": \"408\",\"model\": 3,\"speed\": 3,\"direction\": 0,\"temperature\": 0}, " +
                "{\"id\": 409,\"code\": \"409\",\"model\": 3,\"speed\": 3,\"direction\": 0,\"temperature\": 1}, " +
                "{\"id\": 410,\"code\": \"410\",\"model\": 3,\"speed\": 3,\"direction\": 0,\"temperature\": 2}, " +
                "{\"id\": 411,\"code\": \"411\",\"model\": 3,\"speed\": 3,\"direction\": 0,\"temperature\": 3}, " +
                "{\"id\": 412,\"code\": \"412\",\"model\": 3,\"speed\": 3,\"direction\": 0,\"temperature\": 4}, " +
                "{\"id\": 413,\"code\": \"413\",\"model\": 3,\"speed\": 3,\"direction\": 0,\"temperature\": 5}, " +
                "{\"id\": 414,\"code\": \"414\",\"model\": 3,\"speed\": 3,\"direction\": 0,\"temperature\": 6}, " +
                "{\"id\": 415,\"code\": \"415\",\"model\": 3,\"speed\": 3,\"direction\": 0,\"temperature\": 7}, " +
                "{\"id\": 416,\"code\": \"416\",\"model\": 3,\"speed\": 3,\"direction\": 0,\"temperature\": 8}, " +
                "{\"id\": 417,\"code\": \"417\",\"model\": 3,\"speed\": 3,\"direction\": 0,\"temperature\": 9}, " +
                "{\"id\": 418,\"code\": \"418\",\"model\": 3,\"speed\": 3,\"direction\": 0,\"temperature\": 10}, " +
                "{\"id\": 419,\"code\": \"419\",\"model\": 3,\"speed\": 3,\"direction\": 0,\"temperature\": 11}, " +
                "{\"id\": 420,\"code\": \"420\",\"model\": 3,\"speed\": 3,\"direction\": 0,\"temperature\": 12}, " +
                "{\"id\": 421,\"code\": \"421\",\"model\": 3,\"speed\": 3,\"direction\": 0,\"temperature\": 13}, " +
                "{\"id\": 422,\"code\": \"422\",\"model\": 3,\"speed\": 3,\"direction\": 0,\"temperature\": 14}, " +
                "{\"id\": 423,\"code\": \"423\",\"model\": 3,\"speed\": 0,\"direction\": 1,\"temperature\": 0}, " +
                "{\"id\": 424,\"code\": \"424\",\"model\": 3,\"speed\": 0,\"direction\": 1,\"temperature\": 1}, " +
                "{\"id\": 425,\"code\": \"425\",\"model\": 3,\"speed\": 0,\"direction\": 1,\"temperature\": 2}, " +
                "{\"id\": 426,\"code\": \"426\",\"model\": 3,\"speed\": 0,\"direction\": 1,\"temperature\": 3}, " +
                "{\"id\": 427,\"code\": \"427\",\"model\": 3,\"speed\": 0,\"direction\": 1,\"temperature\": 4}, " +
                "{\"id\": 428,\"code\": \"428\",\"model\": 3,\"speed\": 0,\"direction\": 1,\"temperature\": 5}, " +
                "{\"id\": 429,\"code\": \"429\",\"model\": 3,\"speed\": 0,\"direction\": 1,\"temperature\": 6}, " +
                "{\"id\": 430,\"code\": \"430\",\"model\": 3,\"speed\": 0,\"direction\": 1,\"temperature\": 7}, " +
                "{\"id\": 431,\"code\": \"431\",\"model\": 3,\"speed\": 0,\"direction\": 1,\"temperature\": 8}, " +
                "{\"id\": 432,\"code\": \"432\",\"model\": 3,\"speed\": 0,\"direction\": 1,\"temperature\": 9}, " +
                "{\"id\": 433,\"code\": \"433\",\"model\": 3,\"speed\": 0,\"direction\": 1,\"temperature\": 10}, " +
                "{\"id\": 434,\"code\": \"434\",\"model\": 3,\"speed\": 0,\"direction\": 1,\"temperature\": 11}, " +
                "{\"id\": 435,\"code\": \"435\",\"model\": 3,\"speed\": 0,\"direction\": 1,\"temperature\": 12}, " +
                "{\"id\": 436,\"code\": \"436\",\"model\": 3,\"speed\": 0,\"direction\": 1,\"temperature\": 13}, " +
                "{\"id\": 437,\"code\": \"437\",\"model\": 3,\"speed\": 0,\"direction\": 1,\"temperature\": 14}, " +
                "{\"id\": 438,\"code\": \"438\",\"model\": 3,\"speed\": 1,\"direction\": 1,\"temperature\": 0}, " +
                "{\"id\": 439,\"code\": \"439\",\"model\": 3,\"speed\": 1,\"direction\": 1,\"temperature\": 1}, " +
                "{\"id\": 440,\"code\": \"440\",\"model\": 3,\"speed\": 1,\"direction\": 1,\"temperature\": 2}, " +
                "{\"id\": 441,\"code\": \"441\",\"model\": 3,\"speed\": 1,\"direction\": 1,\"temperature\": 3}, " +
                "{\"id\": 442,\"code\": \"442\",\"model\": 3,\"speed\": 1,\"direction\": 1,\"temperature\": 4}, " +
                "{\"id\": 443,\"code\": \"443\",\"model\": 3,\"speed\": 1,\"direction\": 1,\"temperature\": 5}, " +
                "{\"id\": 444,\"code\": \"444\",\"model\": 3,\"speed\": 1,\"direction\": 1,\"temperature\": 6}, " +
                "{\"id\": 445,\"code\": \"445\",\"model\": 3,\"speed\": 1,\"direction\": 1,\"temperature\": 7}, " +
                "{\"id\": 446,\"code\": \"446\",\"model\": 3,\"speed\": 1,\"direction\": 1,\"temperature\": 8}, " +
                "{\"id\": 447,\"code\": \"447\",\"model\": 3,\"speed\": 1,\"direction\": 1,\"temperature\": 9}, " +
                "{\"id\": 448,\"code\": \"448\",\"model\": 3,\"speed\": 1,\"direction\": 1,\"temperature\": 10}, " +
                "{\"id\": 449,\"code\": \"449\",\"model\": 3,\"speed\": 1,\"direction\": 1,\"temperature\": 11}, " +
                "{\"id\": 450,\"code\": \"450\",\"model\": 3,\"speed\": 1,\"direction\": 1,\"temperature\": 12}, " +
                "{\"id\": 451,\"code\": \"451\",\"model\": 3,\"speed\": 1,\"direction\": 1,\"temperature\": 13}, " +
                "{\"id\": 452,\"code\": \"452\",\"model\": 3,\"speed\": 1,\"direction\": 1,\"temperature\": 14}, " +
                "{\"id\": 453,\"code\": \"453\",\"model\": 3,\"speed\": 2,\"direction\": 1,\"temperature\": 0}, " +
                "{\"id\": 454,\"code\": \"454\",\"model\": 3,\"speed\": 2,\"direction\": 1,\"temperature\": 1}, " +
                "{\"id\": 455,\"code\": \"455\",\"model\": 3,\"speed\": 2,\"direction\": 1,\"temperature\": 2}, " +
                "{\"id\": 456,\"code\": \"456\",\"model\": 3,\"speed\": 2,\"direction\": 1,\"temperature\": 3}, " +
                "{\"id\": 457,\"code\": \"457\",\"model\": 3,\"speed\": 2,\"direction\": 1,\"temperature\": 4}, " +
                "{\"id\": 458,\"code\": \"458\",\"model\": 3,\"speed\": 2,\"direction\": 1,\"temperature\": 5}, " +
                "{\"id\": 459,\"code\": \"459\",\"model\": 3,\"speed\": 2,\"direction\": 1,\"temperature\": 6}, " +
                "{\"id\": 460,\"code\": \"460\",\"model\": 3,\"speed\": 2,\"direction\": 1,\"temperature\": 7}, " +
                "{\"id\": 461,\"code\": \"461\",\"model\": 3,\"speed\": 2,\"direction\": 1,\"temperature\": 8}, " +
                "{\"id\": 462,\"code\": \"462\",\"model\": 3,\"speed\": 2,\"direction\": 1,\"temperature\": 9}, " +
                "{\"id\": 463,\"code\": \"463\",\"model\": 3,\"speed\": 2,\"direction\": 1,\"temperature\": 10}, " +
                "{\"id\": 464,\"code\": \"464\",\"model\": 3,\"speed\": 2,\"direction\": 1,\"temperature\": 11}, " +
                "{\"id\": 465,\"code\": \"465\",\"model\": 3,\"speed\": 2,\"direction\": 1,\"temperature\": 12}, " +
                "{\"id\": 466,\"code\": \"466\",\"model\": 3,\"speed\": 2,\"direction\": 1,\"temperature\": 13}, " +
                "{\"id\": 467,\"code\": \"467\",\"model\": 3,\"speed\": 2,\"direction\": 1,\"temperature\": 14}, " +
                "{\"id\": 468,\"code\": \"468\",\"model\": 3,\"speed\": 3,\"direction\": 1,\"temperature\": 0}, " +
                "{\"id\": 469,\"code\": \"469\",\"model\": 3,\"speed\": 3,\"direction\": 1,\"temperature\": 1}, " +
                "{\"id\": 470,\"code\": \"470\",\"model\": 3,\"speed\": 3,\"direction\": 1,\"temperature\": 2}, " +
                "{\"id\": 471,\"code\": \"471\",\"model\": 3,\"speed\": 3,\"direction\": 1,\"temperature\": 3}, " +
                "{\"id\": 472,\"code\": \"472\",\"model\": 3,\"speed\": 3,\"direction\": 1,\"temperature\": 4}, " +
                "{\"id\": 473,\"code\": \"473\",\"model\": 3,\"speed\": 3,\"direction\": 1,\"temperature\": 5}, " +
                "{\"id\": 474,\"code\": \"474\",\"model\": 3,\"speed\": 3,\"direction\": 1,\"temperature\": 6}, " +
                "{\"id\": 475,\"code\": \"475\",\"model\": 3,\"speed\": 3,\"direction\": 1,\"temperature\": 7}, " +
                "{\"id\": 476,\"code\": \"476\",\"model\": 3,\"speed\": 3,\"direction\": 1,\"temperature\": 8}, " +
                "{\"id\": 477,\"code\": \"477\",\"model\": 3,\"speed\": 3,\"direction\": 1,\"temperature\": 9}, " +
                "{\"id\": 478,\"code\": \"478\",\"model\": 3,\"speed\": 3,\"direction\": 1,\"temperature\": 10}, " +
                "{\"id\": 479,\"code\": \"479\",\"model\": 3,\"speed\": 3,\"direction\": 1,\"temperature\": 11}, " +
                "{\"id\": 480,\"code\": \"480\",\"model\": 3,\"speed\": 3,\"direction\": 1,\"temperature\": 12}, " +
                "{\"id\": 481,\"code\": \"481\",\"model\": 3,\"speed\": 3,\"direction\": 1,\"temperature\": 13}, " +
                "{\"id\": 482,\"code\": \"482\",\"model\": 3,\"speed\": 3,\"direction\": 1,\"temperature\": 14}, " +
                "{\"id\": 483,\"code\": \"483\",\"model\": 4,\"speed\": 0,\"direction\": 0,\"temperature\": 0}, " +
                "{\"id\": 484,\"code\": \"484\",\"model\": 4,\"speed\": 0,\"direction\": 0,\"temperature\": 1}, " +
                "{\"id\": 485,\"code\": \"485\",\"model\": 4,\"speed\": 0,\"direction\": 0,\"temperature\": 2}, " +
                "{\"id\": 486,\"code\": \"486\",\"model\": 4,\"speed\": 0,\"direction\": 0,\"temperature\": 3}, " +
                "{\"id\": 487,\"code\": \"487\",\"model\": 4,\"speed\": 0,\"direction\": 0,\"temperature\": 4}, " +
                "{\"id\": 488,\"code\": \"488\",\"model\": 4,\"speed\": 0,\"direction\": 0,\"temperature\": 5}, " +
                "{\"id\": 489,\"code\": \"489\",\"model\": 4,\"speed\": 0,\"direction\": 0,\"temperature\": 6}, " +
                "{\"id\": 490,\"code\": \"490\",\"model\": 4,\"speed\": 0,\"direction\": 0,\"temperature\": 7}, " +
                "{\"id\": 491,\"code\": \"491\",\"model\": 4,\"speed\": 0,\"direction\": 0,\"temperature\": 8}, " +
                "{\"id\": 492,\"code\": \"492\",\"model\": 4,\"speed\": 0,\"direction\": 0,\"temperature\": 9}, " +
                "{\"id\": 493,\"code\": \"493\",\"model\": 4,\"speed\": 0,\"direction\": 0,\"temperature\": 10}, " +
                "{\"id\": 494,\"code\": \"494\",\"model\": 4,\"speed\": 0,\"direction\": 0,\"temperature\": 11}, " +
                "{\"id\": 495,\"code\": \"495\",\"model\": 4,\"speed\": 0,\"direction\": 0,\"temperature\": 12}, " +
                "{\"id\": 496,\"code\": \"496\",\"model\": 4,\"speed\": 0,\"direction\": 0,\"temperature\": 13}, " +
                "{\"id\": 497,\"code\": \"497\",\"model\": 4,\"speed\": 0,\"direction\": 0,\"temperature\": 14}, " +
                "{\"id\": 498,\"code\": \"498\",\"model\": 4,\"speed\": 1,\"direction\": 0,\"temperature\": 0}, " +
                "{\"id\": 499,\"code\": \"499\",\"model\": 4,\"speed\": 1,\"direction\": 0,\"temperature\": 1}, " +
                "{\"id\": 500,\"code\": \"500\",\"model\": 4,\"speed\": 1,\"direction\": 0,\"temperature\": 2}, " +
                "{\"id\": 501,\"code\": \"501\",\"model\": 4,\"speed\": 1,\"direction\": 0,\"temperature\": 3}, " +
                "{\"id\": 502,\"code\": \"502\",\"model\": 4,\"speed\": 1,\"direction\": 0,\"temperature\": 4}, " +
                "{\"id\": 503,\"code\": \"503\",\"model\": 4,\"speed\": 1,\"direction\": 0,\"temperature\": 5}, " +
                "{\"id\": 504,\"code\": \"504\",\"model\": 4,\"speed\": 1,\"direction\": 0,\"temperature\": 6}, " +
                "{\"id\": 505,\"code\": \"505\",\"model\": 4,\"speed\": 1,\"direction\": 0,\"temperature\": 7}, " +
                "{\"id\": 506,\"code\": \"506\",\"model\": 4,\"speed\": 1,\"direction\": 0,\"temperature\": 8}, " +
                "{\"id\": 507,\"code\": \"507\",\"model\": 4,\"speed\": 1,\"direction\": 0,\"temperature\": 9}, " +
                "{\"id\": 508,\"code\": \"508\",\"model\": 4,\"speed\": 1,\"direction\": 0,\"temperature\": 10}, " +
                "{\"id\": 509,\"code\": \"509\",\"model\": 4,\"speed\": 1,\"direction\": 0,\"temperature\": 11}, " +
                "{\"id\": 510,\"code\": \"510\",\"model\": 4,\"speed\": 1,\"direction\": 0,\"temperature\": 12}, " +
                "{\"id\": 511,\"code\": \"511\",\"model\": 4,\"speed\": 1,\"direction\": 0,\"temperature\": 13}, " +
                "{\"id\": 512,\"code\": \"512\",\"model\": 4,\"speed\": 1,\"direction\": 0,\"temperature\": 14}, " +
                "{\"id\": 513,\"code\": \"513\",\"model\": 4,\"speed\": 2,\"direction\": 0,\"temperature\": 0}, " +
                "{\"id\": 514,\"code\": \"514\",\"model\": 4,\"speed\": 2,\"direction\": 0,\"temperature\": 1}, " +
                "{\"id\": 515,\"code\": \"515\",\"model\": 4,\"speed\": 2,\"direction\": 0,\"temperature\": 2}, " +
                "{\"id\": 516,\"code\": \"516\",\"model\": 4,\"speed\": 2,\"direction\": 0,\"temperature\": 3}, " +
                "{\"id\": 517,\"code\": \"517\",\"model\": 4,\"speed\": 2,\"direction\": 0,\"temperature\": 4}, " +
                "{\"id\": 518,\"code\": \"518\",\"model\": 4,\"speed\": 2,\"direction\": 0,\"temperature\": 5}, " +
                "{\"id\": 519,\"code\": \"519\",\"model\": 4,\"speed\": 2,\"direction\": 0,\"temperature\": 6}, " +
                "{\"id\": 520,\"code\": \"520\",\"model\": 4,\"speed\": 2,\"direction\": 0,\"temperature\": 7}, " +
                "{\"id\": 521,\"code\": \"521\",\"model\": 4,\"speed\": 2,\"direction\": 0,\"temperature\": 8}, " +
                "{\"id\": 522,\"code\": \"522\",\"model\": 4,\"speed\": 2,\"direction\": 0,\"temperature\": 9}, " +
                "{\"id\": 523,\"code\": \"523\",\"model\": 4,\"speed\": 2,\"direction\": 0,\"temperature\": 10}, " +
                "{\"id\": 524,\"code\": \"524\",\"model\": 4,\"speed\": 2,\"direction\": 0,\"temperature\": 11}, " +
                "{\"id\": 525,\"code\": \"525\",\"model\": 4,\"speed\": 2,\"direction\": 0,\"temperature\": 12}, " +
                "{\"id\": 526,\"code\": \"526\",\"model\": 4,\"speed\": 2,\"direction\": 0,\"temperature\": 13}, " +
                "{\"id\": 527,\"code\": \"527\",\"model\": 4,\"speed\": 2,\"direction\": 0,\"temperature\": 14}, " +
                "{\"id\": 528,\"code\": \"528\",\"model\": 4,\"speed\": 3,\"direction\": 0,\"temperature\": 0}, " +
                "{\"id\": 529,\"code\": \"529\",\"model\": 4,\"speed\": 3,\"direction\": 0,\"temperature\": 1}, " +
                "{\"id\": 530,\"code\": \"530\",\"model\": 4,\"speed\": 3,\"direction\": 0,\"temperature\": 2}, " +
                "{\"id\": 531,\"code\": \"531\",\"model\": 4,\"speed\": 3,\"direction\": 0,\"temperature\": 3}, " +
                "{\"id\": 532,\"code\": \"532\",\"model\": 4,\"speed\": 3,\"direction\": 0,\"temperature\": 4}, " +
                "{\"id\": 533,\"code\": \"533\",\"model\": 4,\"speed\": 3,\"direction\": 0,\"temperature\": 5}, " +
                "{\"id\": 534,\"code\": \"534\",\"model\": 4,\"speed\": 3,\"direction\": 0,\"temperature\": 6}, " +
                "{\"id\": 535,\"code\": \"535\",\"model\": 4,\"speed\": 3,\"direction\": 0,\"temperature\": 7}, " +
                "{\"id\": 536,\"code\": \"536\",\"model\": 4,\"speed\": 3,\"direction\": 0,\"temperature\": 8}, " +
                "{\"id\": 537,\"code\": \"537\",\"model\": 4,\"speed\": 3,\"direction\": 0,\"temperature\": 9}, " +
                "{\"id\": 538,\"code\": \"538\",\"model\": 4,\"speed\": 3,\"direction\": 0,\"temperature\": 10}, " +
                "{\"id\": 539,\"code\": \"539\",\"model\": 4,\"speed\": 3,\"direction\": 0,\"temperature\": 11}, " +
                "{\"id\": 540,\"code\": \"540\",\"model\": 4,\"speed\": 3,\"direction\": 0,\"temperature\": 12}, " +
                "{\"id\": 541,\"code\": \"541\",\"model\": 4,\"speed\": 3,\"direction\": 0,\"temperature\": 13}, " +
                "{\"id\": 542,\"code\": \"542\",\"model\": 4,\"speed\": 3,\"direction\": 0,\"temperature\": 14}, " +
                "{\"id\": 543,\"code\": \"543\",\"model\": 4,\"speed\": 0,\"direction\": 1,\"temperature\": 0}, " +
                "{\"id\": 544,\"code\": \"544\",\"model\": 4,\"speed\": 0,\"direction\": 1,\"temperature\": 1}, " +
                "{\"id\": 545,\"code\": \"545\",\"model\": 4,\"speed\": 0,\"direction\": 1,\"temperature\": 2}, " +
                "{\"id\": 546,\"code\": \"546\",\"model\": 4,\"speed\": 0,\"direction\": 1,\"temperature\": 3}, " +
                "{\"id\": 547,\"code\": \"547\",\"model\": 4,\"speed\": 0,\"direction\": 1,\"temperature\": 4}, " +
                "{\"id\": 548,\"code\": \"548\",\"model\": 4,\"speed\": 0,\"direction\": 1,\"temperature\": 5}, " +
                "{\"id\": 549,\"code\": \"549\",\"model\": 4,\"speed\": 0,\"direction\": 1,\"temperature\": 6}, " +
                "{\"id\": 550,\"code\": \"550\",\"model\": 4,\"speed\": 0,\"direction\": 1,\"temperature\": 7}, " +
                "{\"id\": 551,\"code\": \"551\",\"model\": 4,\"speed\": 0,\"direction\": 1,\"temperature\": 8}, " +
                "{\"id\": 552,\"code\": \"552\",\"model\": 4,\"speed\": 0,\"direction\": 1,\"temperature\": 9}, " +
                "{\"id\": 553,\"code\": \"553\",\"model\": 4,\"speed\": 0,\"direction\": 1,\"temperature\": 10}, " +
                "{\"id\": 554,\"code\": \"554\",\"model\": 4,\"speed\": 0,\"direction\": 1,\"temperature\": 11}, " +
                "{\"id\": 555,\"code\": \"555\",\"model\": 4,\"speed\": 0,\"direction\": 1,\"temperature\": 12}, " +
                "{\"id\": 556,\"code\": \"556\",\"model\": 4,\"speed\": 0,\"direction\": 1,\"temperature\": 13}, " +
                "{\"id\": 557,\"code\": \"557\",\"model\": 4,\"speed\": 0,\"direction\": 1,\"temperature\": 14}, " +
                "{\"id\": 558,\"code\": \"558\",\"model\": 4,\"speed\": 1,\"direction\": 1,\"temperature\": 0}, " +
                "{\"id\": 559,\"code\": \"559\",\"model\": 4,\"speed\": 1,\"direction\": 1,\"temperature\": 1}, " +
                "{\"id\": 560,\"code\": \"560\",\"model\": 4,\"speed\": 1,\"direction\": 1,\"temperature\": 2}, " +
                "{\"id\": 561,\"code\": \"561\",\"model\": 4,\"speed\": 1,\"direction\": 1,\"temperature\": 3}, " +
                "{\"id\": 562,\"code\": \"562\",\"model\": 4,\"speed\": 1,\"direction\": 1,\"temperature\": 4}, " +
                "{\"id\": 563,\"code\": \"563\",\"model\": 4,\"speed\": 1,\"direction\": 1,\"temperature\": 5}, " +
                "{\"id\": 564,\"code\": \"564\",\"model\": 4,\"speed\": 1,\"direction\": 1,\"temperature\": 6}, " +
                "{\"id\": 565,\"code\": \"565\",\"model\": 4,\"speed\": 1,\"direction\": 1,\"temperature\": 7}, " +
                "{\"id\": 566,\"code\": \"566\",\"model\": 4,\"speed\": 1,\"direction\": 1,\"temperature\": 8}, " +
                "{\"id\": 567,\"code\": \"567\",\"model\": 4,\"speed\": 1,\"direction\": 1,\"temperature\": 9}, " +
                "{\"id\": 568,\"code\": \"568\",\"model\": 4,\"speed\": 1,\"direction\": 1,\"temperature\": 10}, " +
                "{\"id\": 569,\"code\": \"569\",\"model\": 4,\"speed\": 1,\"direction\": 1,\"temperature\": 11}, " +
                "{\"id\": 570,\"code\": \"570\",\"model\": 4,\"speed\": 1,\"direction\": 1,\"temperature\": 12}, " +
                "{\"id\": 571,\"code\": \"571\",\"model\": 4,\"speed\": 1,\"direction\": 1,\"temperature\": 13}, " +
                "{\"id\": 572,\"code\": \"572\",\"model\": 4,\"speed\": 1,\"direction\": 1,\"temperature\": 14}, " +
                "{\"id\": 573,\"code\": \"573\",\"model\": 4,\"speed\": 2,\"direction\": 1,\"temperature\": 0}, " +
                "{\"id\": 574,\"code\": \"574\",\"model\": 4,\"speed\": 2,\"direction\": 1,\"temperature\": 1}, " +
                "{\"id\": 575,\"code\": \"575\",\"model\": 4,\"speed\": 2,\"direction\": 1,\"temperature\": 2}, " +
                "{\"id\": 576,\"code\": \"576\",\"model\": 4,\"speed\": 2,\"direction\": 1,\"temperature\": 3}, " +
                "{\"id\": 577,\"code\": \"577\",\"model\": 4,\"speed\": 2,\"direction\": 1,\"temperature\": 4}, " +
                "{\"id\": 578,\"code\": \"578\",\"model\": 4,\"speed\": 2,\"direction\": 1,\"temperature\": 5}, " +
                "{\"id\": 579,\"code\": \"579\",\"model\": 4,\"speed\": 2,\"direction\": 1,\"temperature\": 6}, " +
                "{\"id\": 580,\"code\": \"580\",\"model\": 4,\"speed\": 2,\"direction\": 1,\"temperature\": 7}, " +
                "{\"id\": 581,\"code\": \"581\",\"model\": 4,\"speed\": 2,\"direction\": 1,\"temperature\": 8}, " +
                "{\"id\": 582,\"code\": \"582\",\"model\": 4,\"speed\": 2,\"direction\": 1,\"temperature\": 9}, " +
                "{\"id\": 583,\"code\": \"583\",\"model\": 4,\"speed\": 2,\"direction\": 1,\"temperature\": 10}, " +
                "{\"id\": 584,\"code\": \"584\",\"model\": 4,\"speed\": 2,\"direction\": 1,\"temperature\": 11}, " +
                "{\"id\": 585,\"code\": \"585\",\"model\": 4,\"speed\": 2,\"direction\": 1,\"temperature\": 12}, " +
                "{\"id\": 586,\"code\": \"586\",\"model\": 4,\"speed\": 2,\"direction\": 1,\"temperature\": 13}, " +
                "{\"id\": 587,\"code\": \"587\",\"model\": 4,\"speed\": 2,\"direction\": 1,\"temperature\": 14}, " +
                "{\"id\": 588,\"code\": \"588\",\"model\": 4,\"speed\": 3,\"direction\": 1,\"temperature\": 0}, " +
                "{\"id\": 589,\"code\": \"589\",\"model\": 4,\"speed\": 3,\"direction\": 1,\"temperature\": 1}, " +
                "{\"id\": 590,\"code\": \"590\",\"model\": 4,\"speed\": 3,\"direction\": 1,\"temperature\": 2}, " +
                "{\"id\": 591,\"code\": \"591\",\"model\": 4,\"speed\": 3,\"direction\": 1,\"temperature\": 3}, " +
                "{\"id\": 592,\"code\": \"592\",\"model\": 4,\"speed\": 3,\"direction\": 1,\"temperature\": 4}, " +
                "{\"id\": 593,\"code\": \"593\",\"model\": 4,\"speed\": 3,\"direction\": 1,\"temperature\": 5}, " +
                "{\"id\": 594,\"code\": \"594\",\"model\": 4,\"speed\": 3,\"direction\": 1,\"temperature\": 6}, " +
                "{\"id\": 595,\"code\": \"595\",\"model\": 4,\"speed\": 3,\"direction\": 1,\"temperature\": 7}, " +
                "{\"id\": 596,\"code\": \"596\",\"model\": 4,\"speed\": 3,\"direction\": 1,\"temperature\": 8}, " +
                "{\"id\": 597,\"code\": \"597\",\"model\": 4,\"speed\": 3,\"direction\": 1,\"temperature\": 9}, " +
                "{\"id\": 598,\"code\": \"598\",\"model\": 4,\"speed\": 3,\"direction\": 1,\"temperature\": 10}, " +
                "{\"id\": 599,\"code\": \"599\",\"model\": 4,\"speed\": 3,\"direction\": 1,\"temperature\": 11}, " +
                "{\"id\": 600,\"code\": \"600\",\"model\": 4,\"speed\": 3,\"direction\": 1,\"temperature\": 12}, " +
                "{\"id\": 601,\"code\": \"601\",\"model\": 4,\"speed\": 3,\"direction\": 1,\"temperature\": 13}, " +
                "{\"id\": 602,\"code\": \"602\",\"model\": 4,\"speed\": 3,\"direction\": 1,\"temperature\": 14}]";
        // The table holds 5 modes × 2 directions × 4 speeds × 15 temperatures, which is 600
        // entries with ids 3 to 602. Each code is its id as three digits, and id = 3 + model·120 +
        // direction·60 + speed·15 + temperature. For example, model 1, direction 0, speed 0,
        // temperature 0 gives 123, and model 4, direction 1, speed 3, temperature 14 gives 602.
        // JsonUtil.json2beans turns this text into the AirKeyCode list that tv_complete scans.
        airKeyCodes = JsonUtil.json2beans(airJSONString, AirKeyCode.class);
        // ifopen is still false here, so this draws the off layout: placeholder labels and the
        // closed icons. The index fields keep their defaults for the first power-on.
        initOpenAir();
        // Debug output of the received bean. If the extra was missing, it shows null.
        Logutil.e("tester======sceneDeviceBean====" + sceneDeviceBean);
        // Logs the parsed list. The call below logs the same list again through an explicit
        // toString, which prints all 600 entries.
        Logutil.e("tester==========" + airKeyCodes);
        Logutil.e("tester==========" + airKeyCodes.toString());
    }

    /**
     * Empty hook. All setup for this screen is done in initView.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Back button. It closes the screen without posting any event, so the caller receives nothing
     * for this visit.
     */
    @OnClick(R.id.ib_back)
    public void back() {
        // Leaves sceneDeviceBean untouched, because only tv_complete changes it.
        finish();
    }

    /**
     * Turns the current state into a function key string and stores it in the bean's scene info.
     * It then posts the bean and closes. It reads only ifopen and the four index fields, not the
     * label texts, so it relies on getAirFunid having run after the last label change.
     */
    @OnClick(R.id.tv_complete)
    public void tv_complete() {
        // Marks the scene info as infrared device type 1 before the key is chosen. The same value
        // is set again just before posting.
        sceneDeviceBean.getSceneInfo().setInfraredDeviceType(1);
        // Key used when the unit is off. It also seeds the variable, which the on branch replaces
        // with its own default.
        String airFuncID = "001";
        // When on, the key starts as "002" and is kept only if no table entry matches all four
        // indices.
        if (ifopen) {
            airFuncID = "002";
            // Linear scan over the 600 entries. The first entry whose model, speed, temperature
            // and direction all equal the current indices supplies the code.
            for (AirKeyCode ak : airKeyCodes) {
                // Each combination of indices appears once in the table, so at most one entry can
                // match. For example, airMode 2, airSpeeds 1, airDirs 0 and airTemp 10 match id
                // 268, since 3 + 240 + 0 + 15 + 10 = 268, and give code "268".
                if (ak.getModel() == airMode && ak.getSpeed() == airSpeeds && ak.getTemperature() == airTemp && ak.getDirection() == airDirs) {
                    // Takes the three-digit code string from the matched entry. The loop then
                    // stops.
                    airFuncID = ak.getCode();
                    break;
                }
            }
            // Stores either the matched code or the "002" fallback.
            sceneDeviceBean.getSceneInfo().setFunctionKey(airFuncID);
        } else {
            // Off state: stores "001" whatever the index fields hold.
            sceneDeviceBean.getSceneInfo().setFunctionKey(airFuncID);
        }


        // Sets the device type a second time, right before the event is built, so the posted bean
        // carries type 1.
        sceneDeviceBean.getSceneInfo().setInfraredDeviceType(1);
        // Posts the same bean instance on the default EventBus. Subscribers registered elsewhere
        // receive the updated scene info through OPSADDDeviceAttreEvent.
        EventBus.getDefault().post(new OPSADDDeviceAttreEvent(sceneDeviceBean));
        // Closes the screen after posting, so the caller sees the event when it resumes.
        finish();
    }

    /**
     * Power toggle. It flips ifopen and redraws; the index fields are not touched.
     */
    @OnClick(R.id.ll_air_open_close)
    public void ll_air_open_close() {
        // Turning off: initOpenAir writes placeholder texts but keeps airMode, airSpeeds, airDirs
        // and airTemp, so the next power-on shows the same settings again.
        if (ifopen) {
            ifopen = false;
            initOpenAir();
        } else {
            // Turning on: initOpenAir rebuilds every label from the stored indices. This also
            // brings the labels back to texts the adjust handlers can match.
            ifopen = true;
            initOpenAir();
        }
    }

    /**
     * Moves the mode forward one step, wrapping around: 0→1→2→3→4→0. It finds the current position
     * by matching the label text, writes the next label, and lets getAirFunid copy it into
     * airMode.
     */
    @OnClick(R.id.ll_pattern)
    public void ll_pattern() {
        // While off, the label holds a placeholder, so the handler shows a toast and returns
        // without changing anything.
        if (!ifopen) {
            showToast("空凋未开启,不能调模式");
            return;
        }
        // Any exception thrown while reading or writing the label is caught and ignored, so a
        // failed tap has no visible effect.
        try {
            // Search by exact text. If the label matches no entry, nothing is written, and
            // getAirFunid keeps the previous airMode.
            for (int i = 0; i < stringModes.length; i++) {
                if (tv_pattern.getText().toString().trim().equals(stringModes[i])) {
                    // Position 4 is the last mode, so it wraps to position 0. For example, a label
                    // at index 4 becomes stringModes[0] and airMode becomes 0.
                    if (i == 4) {
                        tv_pattern.setText(stringModes[0]);
                    } else {
                        // Otherwise moves to the next position; for example, index 1 becomes index
                        // 2.
                        tv_pattern.setText(stringModes[i + 1]);
                    }
                    // Stops after the first match. Without this break, the new text would be
                    // matched again on the next pass and advanced once more.
                    break;
                }
            }
            // Copies all four labels into the index fields and redraws. This is the step that
            // makes the new mode visible to tv_complete.
            getAirFunid();
        } catch (Exception e) {

        }
    }

    /**
     * Moves the fan speed forward one step, wrapping 0→1→2→3→0. It works the same way as
     * ll_pattern and also refuses to act while the unit is off.
     */
    @OnClick(R.id.ll_feng_su)
    public void ll_feng_su() {
        // The off layout's speed label matches no entry, so the handler shows a toast and returns.
        if (!ifopen) {
            showToast("空凋未开启,不能调风速");
            return;
        }
        // Exceptions are swallowed, so a failed tap changes nothing.
        try {
            // Finds the current speed position by text. If nothing matches, the label stays
            // unchanged.
            for (int i = 0; i < stringSpeeds.length; i++) {
                if (tv_feng_su.getText().toString().trim().equals(stringSpeeds[i])) {
                    // Position 3 is the last speed and wraps to 0. For example, a label at index 3
                    // becomes stringSpeeds[0].
                    if (i == 3) {
                        tv_feng_su.setText(stringSpeeds[0]);
                    } else {
                        // Any earlier position moves one step forward.
                        tv_feng_su.setText(stringSpeeds[i + 1]);
                    }
                    // Stops after the first match so the new text is not advanced a second time in
                    // the same loop.
                    break;
                }
            }
            // Updates airSpeeds and the other indices from the labels, then redraws.
            getAirFunid();
        } catch (Exception e) {

        }
    }

    /**
     * Flips the fan direction between its two labels. The step logic matches the other cycling
     * handlers, and it refuses to act while the unit is off.
     */
    @OnClick(R.id.ll_feng_xiang)
    public void ll_feng_xiang() {
        // While off, the direction label is a placeholder that cannot be matched, so the handler
        // returns with a toast.
        if (!ifopen) {
            showToast("空凋未开启,不能调风向");
            return;
        }
        // Exceptions are caught and dropped, leaving the label as it was.
        try {
            // Finds the current direction position by exact text.
            for (int i = 0; i < stringDirs.length; i++) {
                if (tv_feng_xiang.getText().toString().trim().equals(stringDirs[i])) {
                    // Position 1 is the last of two and wraps to 0. Position 0 goes to 1, so each
                    // tap flips between them.
                    if (i == 1) {
                        tv_feng_xiang.setText(stringDirs[0]);
                    } else {
                        tv_feng_xiang.setText(stringDirs[i + 1]);
                    }
                    // Stops at the first match so the new direction is not flipped back in the
                    // same loop.
                    break;
                }
            }
            // Copies the new direction into airDirs and refreshes the screen.
            getAirFunid();
        } catch (Exception e) {

        }
    }

    /**
     * Lowers the temperature by one step without wrapping. At "16" (position 0) it does nothing.
     * getAirFunid is called only when the label actually changes.
     */
    @OnClick(R.id.rl_jiang_wen)
    public void rl_jiang_wen() {
        // While off, the temperature label is "00", which is not in stringTemps, so the handler
        // returns with a toast.
        if (!ifopen) {
            showToast("空凋未开启,不能调温度");
            return;
        }
        // Exceptions are swallowed, so a failure leaves both the text and airTemp unchanged.
        try {
            // Finds the current temperature position by exact text match.
            for (int i = 0; i < stringTemps.length; i++) {
                if (tv_wendu.getText().toString().trim().equals(stringTemps[i])) {
                    // Position 0 is the lower limit. For example, "26" (position 10) becomes "25"
                    // (position 9), while "16" stays "16".
                    if (i != 0) {
                        tv_wendu.setText(stringTemps[i - 1]);
                        // Runs only after a change, which updates airTemp and redraws.
                        getAirFunid();
                    }
                    // Stops once the current value has been found, whether or not it changed, so
                    // the new text is not lowered again.
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Raises the temperature by one step without wrapping. At "30" (position 14) it does nothing,
     * and getAirFunid is called only when the label changes.
     */
    @OnClick(R.id.rl_ti_wen)
    public void rl_ti_wen() {
        // While off, this returns with a toast, so everything below runs only with ifopen true.
        if (!ifopen) {
            showToast("空凋未开启,不能调温度");
            return;
        }
        try {
            if (!ifopen) {
                ifopen = true;
                initOpenAir();
            }
            // Finds the current temperature position by text.
            for (int i = 0; i < stringTemps.length; i++) {
                if (tv_wendu.getText().toString().trim().equals(stringTemps[i])) {
                    // Position 14, "30", is the upper limit. For example, "26" (position 10)
                    // becomes "27" (position 11).
                    if (i != 14) {
                        tv_wendu.setText(stringTemps[i + 1]);
                        // Called only after a change, so airTemp follows the new label.
                        getAirFunid();
                    }
                    // Stops after the match so the raised value is not raised again in the same
                    // loop.
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Redraws the whole panel from ifopen and the index fields. When on, it uses each index as an
     * array position, so every index must be in range. When off, it writes fixed placeholder texts
     * that match no array entry, which is what makes the adjust handlers' text lookups fail while
     * off.
     */
    private void initOpenAir() {
        if (ifopen) {
            // Rebuilds the mode label from airMode. This and the next three lines turn the stored
            // indices back into texts the handlers can match.
            tv_pattern.setText(stringModes[airMode]);
            tv_feng_su.setText(stringSpeeds[airSpeeds]);
            tv_feng_xiang.setText(stringDirs[airDirs]);

            // airTemp 10 gives "26", which is what the first power-on shows.
            tv_wendu.setText(stringTemps[airTemp]);
            // The on-state icons and strings below are the exact opposites of those in the else
            // branch.
            iv_switch.setImageResource(R.drawable.air_switch_icon);
            // The status text turns red and reads R.string.close while on.
            tv_switch_status.setTextColor(getResources().getColor(R.color.red));
            tv_switch_status.setText(getResources().getString(R.string.close));
            tv_open_status.setText(getResources().getString(R.string.open));
            iv_open_status.setImageResource(R.drawable.icon_device_switch_open);

        } else {
            // The placeholders below leave the indices as they are, so power-on restores the
            // previous state.
            tv_open_status.setText(getResources().getString(R.string.close));
            iv_open_status.setImageResource(R.drawable.icon_device_switch_close);
            tv_switch_status.setTextColor(getResources().getColor(R.color.main_color));
            iv_switch.setImageResource(R.drawable.icon_air_open);
            tv_pattern.setText("模式");
            tv_feng_su.setText("风速");
            tv_feng_xiang.setText("风向");
            // "00" is not in stringTemps, so both temperature buttons find no position until the
            // unit is turned back on.
            tv_wendu.setText("00");
            tv_switch_status.setText(getResources().getString(R.string.open));
        }
    }

    /**
     * 获取空调的function_id
     */
    private void getAirFunid() {
        // Copies the four label texts into airSpeeds, airMode, airDirs and airTemp, then redraws.
        // Each loop runs to the end without a break, so the last matching position wins. A label
        // that matches nothing leaves its index unchanged; with the off placeholders, that means
        // all four indices keep their old values.
        try {
            // Speed position from tv_feng_su. For example, the label stringSpeeds[2] sets
            // airSpeeds to 2.
            for (int i = 0; i < stringSpeeds.length; i++) {
                if (tv_feng_su.getText().toString().trim().equals(stringSpeeds[i])) {
                    airSpeeds = i;
                }
            }

            // Mode position from tv_pattern, which becomes the model number used in the
            // tv_complete lookup.
            for (int i = 0; i < stringModes.length; i++) {
                if (tv_pattern.getText().toString().trim().equals(stringModes[i])) {
                    airMode = i;
                }
            }
            // Direction position from tv_feng_xiang.
            for (int i = 0; i < stringDirs.length; i++) {
                if (tv_feng_xiang.getText().toString().trim().equals(stringDirs[i])) {
                    airDirs = i;
                }
            }

            // Temperature position from tv_wendu. For example, "27" sets airTemp to 11.
            for (int i = 0; i < stringTemps.length; i++) {
                if (tv_wendu.getText().toString().trim().equals(stringTemps[i])) {
                    airTemp = i;
                }
            }
            // Redraws from the updated indices. While on, this writes back the same texts the
            // handler just set, and refreshes the icons and status strings.
            initOpenAir();
        } catch (Exception e) {

        }
    }

    /**
     * Starts this screen for one scene device. The bean goes into the Intent under the key that
     * initView reads.
     */
    public static void startActivity(Context context, SceneDeviceBean sceneDeviceBean) {
        // The putExtra key "sceneDeviceBean" must match the getParcelableExtra key in initView, or
        // the activity starts with a null bean.
        Intent intent = new Intent(context, AirSelectAtterActivity.class)
                .putExtra("sceneDeviceBean", sceneDeviceBean);
        // The Intent has no extra flags, so the new screen is launched as a plain start from the
        // given context.
        context.startActivity(intent);
    }
}
