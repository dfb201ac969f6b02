/*
 * Shows a list of country calling codes and returns the chosen code to the caller. loadNationCodes
 * parses the JSON cached under "SP_NATION_CODE". It puts the first group's entries on top as
 * common items, puts the remaining groups below sorted by pinyin initials, and gives every code a
 * "+" prefix. Tapping a row returns that code, and scrolling updates the floating header from the
 * item at the new position.
 */
package com.dorbelia.mobile.activity.reg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.local.NationCodeListVO;
import com.dorbelia.mobile.bean.local.NationalCodeVO;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.pinyinslide.BasePinyinSlideActivity;
import com.dorbelia.mobile.utility.pinyinslide.BaseSlideAdapter;
import com.dorbelia.mobile.utility.pinyinslide.CountryCodeAdapter;
import com.dorbelia.mobile.utility.pinyinslide.PinyinComparator;
import com.dorbelia.mobile.utility.pinyinslide.PinyinUtils;
import com.dorbelia.mobile.utility.pinyinslide.SequenceComparator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 类的功能描述:国家区号
 */
public class InternationalCallPrefixActivity extends BasePinyinSlideActivity {

    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;

    @BindView(R.id.title_txt)
    protected TextView title_txt;

    CountryCodeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international_call_prefix);
        ButterKnife.bind(this);

        activity = this;
        initStatusBar();

        refreshYards();
        setupListeners();
    }

    @Override
    public void refreshYards() {
        title_txt.setText(getString(R.string.select_nation_zone));
        super.refreshYards();
    }

    @Override
    public void setupListeners() {
        // items must hold the final list before the adapter is built, because the click handler
        // looks up rows by position in this same list.
        items = loadNationCodes();

        super.setupListeners();

        adapter = new CountryCodeAdapter(this, items);

        rv_international_call_prefix.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseSlideAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                NationalCodeVO nationCodeVO = (NationalCodeVO) items.get(position);
                // The starting Intent is reused, so any extras it arrived with are returned
                // together with call_prefix, which already carries the "+" prefix, e.g. "+86".
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putString("call_prefix", nationCodeVO.getNationalCode());
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * Group 0 of the cached JSON is the common list, and groups 1 and up are merged into one list,
     * skipping null groups and empty lists. A null or empty parse leaves both lists empty, so no
     * rows are shown.
     */
    private List<NationalCodeVO> loadNationCodes() {
        List<NationalCodeVO> hotList = new ArrayList<>();
        List<NationalCodeVO> otherList = new ArrayList<>();

        String nation_code = SpUtil.getString(this, "SP_NATION_CODE");

        Type type = new TypeToken<List<NationCodeListVO>>() {
        }.getType();
        List<NationCodeListVO> nationCodeList = gson.fromJson(nation_code, type);
        if (nationCodeList != null && nationCodeList.size() > 0) {
            if (nationCodeList.get(0).getList() != null && nationCodeList.get(0).getList().size() > 0) {
                hotList.addAll(nationCodeList.get(0).getList());
            }

            if (nationCodeList.size() > 1) {
                for (int i = 1; i < nationCodeList.size(); i++) {
                    if (nationCodeList.get(i) != null && nationCodeList.get(i).getList() != null
                            && nationCodeList.get(i).getList().size() > 0) {
                        otherList.addAll(nationCodeList.get(i).getList());
                    }
                }
            }

        }

        // Common entries are flagged so onScrolledToPosition gives them the common header. The "+"
        // is added here once, so a code "44" becomes "+44".
        for (NationalCodeVO vo : hotList) {
            vo.setCommon(true);
            vo.setNationalCode("+" + vo.getNationalCode());
        }

        for (NationalCodeVO vo : otherList) {
            String pinyin = PinyinUtils.toPinyinInitials(vo.getNationality());
            // Initials that are not plain ASCII letters fall back to "#", which gives all such
            // entries a shared index mark.
            if (PinyinUtils.isAsciiLetters(pinyin)) {
                vo.setPinyin(pinyin);
            } else {
                vo.setPinyin("#");
            }
            vo.setNationalCode("+" + vo.getNationalCode());
        }

        if (otherList.size() > 1) {
            Collections.sort(otherList, new PinyinComparator());
        }

        if (hotList.size() > 1) {
            Collections.sort(hotList, new SequenceComparator());
        }

        // Common entries keep their SequenceComparator order and come before all others.
        hotList.addAll(otherList);

        return hotList;
    }

    @Override
    protected void onScrolledToPosition(int position) {
        NationalCodeVO item = adapter.getItem(position);
        // Common rows show the "usually" label with an up arrow as the index mark. Other rows use
        // their first pinyin letter as both the header text and the index character.
        if (item.isCommon()) {
            showHeader(getString(R.string.usually), '↑');
        } else {
            showHeader(item.getFirstPinyin(), item.getFirstPinyin().charAt(0));
        }
    }

    @OnClick({R.id.title_back_img})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;

        }
    }


}
