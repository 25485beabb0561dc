/*
 * Picks a phone number to add as a member of a home and returns it to the calling activity.
 * Contacts load on a background thread into contacts, while datas holds the subset that
 * ContactsAdapter shows. The search box narrows datas to contacts whose phone starts with the
 * typed text. Either a row's add action or tv_add ends the screen with RESULT_OK and a "phone"
 * extra. A popup of area codes from MyApplication lets the user change country_code.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.adapter.ContactsAdapter;
import com.talromex.office.adapter.LoginAreaCodeAdapter;
import com.talromex.office.bean.AreaBean;
import com.talromex.office.bean.ContactsBean;
import com.talromex.office.utils.GetContacts;
import com.talromex.office.view.popup.CommonPopupWindow;
import com.zj.public_lib.base.BaseSwipeActivity;

import java.util.ArrayList;
import java.util.List;

public class AddContactsActivity extends BaseSwipeActivity
        implements CommonPopupWindow.ViewInterface {

    @InjectView(R.id.et_search)
    EditText et_search;
    /**
     * Backing list for the area-code popup, refilled from the application's copy each time the
     * popup opens.
     */
    private List<AreaBean> datasAre = new ArrayList<>();
    @InjectView(R.id.tv_select_area_code)
    TextView tv_select_area_code;
    private CommonPopupWindow popupWindow;
    @InjectView(R.id.listview)
    ListView listview;
    /**
     * Passed to the adapter at creation and only cleared and refilled in place, never reassigned,
     * before each notifyDataSetChanged.
     */
    private ArrayList<ContactsBean> datas = new ArrayList<>();
    /**
     * Starts as 86 and is replaced by the code of the area picked in the popup.
     */
    private String country_code = "86";
    private ContactsAdapter adapter;
    /**
     * Full contact list, empty until initContacts' background load finishes on the UI thread.
     */
    private ArrayList<ContactsBean> contacts = new ArrayList<>();
    private String home_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_contacts;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_add_member));
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_id");
            // An absent intent or an empty home_id closes the screen.
            if(TextUtils.isEmpty(home_id)){
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        adapter = new ContactsAdapter(this, datas);
        listview.setAdapter(adapter);
        initContacts();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the shown rows from the full list on every edit. The match is a prefix
                // match: typing "13" keeps "1380000" and drops "0138". Contacts with empty phones
                // never show here.
                datas.clear();
                for (int i = 0; i < contacts.size(); i++) {
                    ContactsBean contactsBean = contacts.get(i);
                    String name = contactsBean.name;
                    String phone = contactsBean.phone;
                    if (!TextUtils.isEmpty(phone) && phone.startsWith(s.toString())) {
                        datas.add(contactsBean);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged for the same edit and repeats the filter against the
                // box's current text, so the list ends up matching what is displayed.
                datas.clear();
                for (int i = 0; i < contacts.size(); i++) {
                    ContactsBean contactsBean = contacts.get(i);
                    String phone = contactsBean.phone;
                    if (!TextUtils.isEmpty(phone) && phone.startsWith(et_search.getText().toString())) {
                        datas.add(contactsBean);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        // A row's add action returns that contact's phone as the result, the same way add does for
        // typed text.
        adapter.setOnAddListener(new ContactsAdapter.OnAddListener() {
            @Override
            public void add(String phone) {

                Intent intent = new Intent();
                intent.putExtra("phone", phone);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @OnClick(R.id.tv_add)
    public void add() {
        // The trimmed text is returned even when empty; the caller receives it under "phone" in
        // onActivityResult.
        String phone = et_search.getText().toString().trim();

        Intent intent = new Intent();
        intent.putExtra("phone", phone);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.tv_select_area_code)
    public void tv_select_area_code() {
        // A null or empty application list shows a data-error toast instead of opening the popup.
        ArrayList<AreaBean> areaBeans = MyApplication.getInstance().getAreaBeans();

        if(areaBeans!=null&&areaBeans.size()!=0) {
            datasAre.clear();
            datasAre.addAll(areaBeans);
            // A new popup is built on each tap, with this activity registered as the ViewInterface
            // whose getChildView fills the popup's layout.
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView( R.layout.popup_login_down)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    //设置ViewOnClickListener
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .create();
            popupWindow.showAsDropDown(tv_select_area_code);
        }else {
            showToast(getResources().getString(R.string.data_error));
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the area-code layout is handled; other layout ids are ignored.
        switch (layoutResId) {
            case R.layout.popup_login_down:
                RecyclerView recycle_view = (RecyclerView) view.findViewById(R.id.recyclerview);
                recycle_view.setLayoutManager(new LinearLayoutManager(this));
                LoginAreaCodeAdapter mAdapter = new LoginAreaCodeAdapter(R.layout.popup_login_item);
                DividerItemDecoration divider = new DividerItemDecoration(
                        this,
                        DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
                recycle_view.addItemDecoration(divider);
                recycle_view.setAdapter(mAdapter);
                mAdapter.setNewData(datasAre);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        AreaBean areaBean = (AreaBean) adapter.getData().get(position);
                        tv_select_area_code.setText(areaBean.getName() + "(" + areaBean.getCode() + ")");
                        // Example: picking an area whose code is 44 makes the label show its name
                        // followed by "(44)" and sets country_code to "44".
                        country_code = "" + areaBean.getCode();
                        popupWindow.dismiss();
                    }
                });
                break;

        }
    }

    public static void startActivity(Activity context, String home_id) {
        Intent intent = new Intent(context, AddContactsActivity.class)
                .putExtra("home_id", home_id);
        // Started for a result with request code 23, so the caller must be an Activity to receive
        // the chosen phone.
        context.startActivityForResult(intent,23);
    }

    private void initContacts() {
        showProgressBar(true);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Contacts are read off the UI thread; only the UI-thread block below touches the
                // fields and views.
                final ArrayList<ContactsBean> loaded = GetContacts.getAllContacts(AddContactsActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contacts = loaded;
                        // With an empty search box every loaded contact is shown directly.
                        // Otherwise, setting the same text again fires the TextWatcher, so the
                        // filter runs over the newly loaded list.
                        if (et_search.length() == 0) {
                            datas.addAll(contacts);
                        } else {
                            // Re-run the search so the shown list matches the text in the box.
                            et_search.setText(et_search.getText());
                            // Puts the cursor back at the end after the text is set again.
                            et_search.setSelection(et_search.length());
                        }
                        showProgressBar(false);
                        adapter.notifyDataSetChanged();
                    }
                });

            }
        }).start();


    }

}
