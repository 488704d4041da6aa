/*
 * Builds a horizontal row of equal-width menu buttons for one of three groups (GUIN, PROJECT,
 * COMMUNITY). setButtons chooses a fixed list of MenuItems for the group, inflates item_top_button
 * for each one and stores the MenuItem as the view's tag. A click reads that tag back in onClick
 * and passes it to the OnButtonClick listener given to setButtons, so setButtons must run before
 * any button exists or reports clicks.
 */
package com.aldarix.gamejob.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.models.MenuItem;

import java.util.ArrayList;

public class BottomTabsView extends LinearLayout implements View.OnClickListener
{

    /**
     * 상단 버튼들 노출하기 위한 상태값
     * GUIN : 구인
     * PROJECT : 직무
     * COMMUNITY : 커뮤니티
     */
    public static final int BUTTONS_GUIN = 0;
    public static final int BUTTONS_PROJECT = 1;
    public static final int BUTTONS_COMMUNITY = 2;

    private Context mContext;
    /**
     * Set by setButtons; while it is null, clicks are ignored.
     */
    private OnButtonClick mOnButtonClick;

    /**
     * 생성자들 custom View이기 때문에 해당 부분에서 init 메서드를 호출하여야함
     */
    public BottomTabsView(Context context)
    {
        super(context);
        init(context);
    }

    public BottomTabsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public BottomTabsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BottomTabsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * 버튼뷰 초기화시켜주는 메서드
     */
    private void init(Context context)
    {
        mContext = context;

        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * 버튼을 넣어주는 메서드
     * @param iHameporintId 버튼 구분값
     * @param onButtonClick 버튼 클릭 시 리스너
     */
    public void setButtons(int iHameporintId, OnButtonClick onButtonClick)
    {
        // The listener is replaced on every call and shared by all buttons in the row.
        mOnButtonClick = onButtonClick;

        ArrayList<MenuItem> list = new ArrayList<MenuItem>();

        // A value other than the three constants leaves the list empty, so no buttons are added.
        if (iHameporintId == BUTTONS_GUIN)
        { //구인 버튼들
            // 100
            list.add(new MenuItem(mContext.getString(R.string.main_class_job), 110, 100, 0));
            list.add(new MenuItem(mContext.getString(R.string.main_class_plat), 120, 100, 0));
            list.add(new MenuItem(mContext.getString(R.string.main_class_area), 130, 100, 0));
        }
        else if (iHameporintId == BUTTONS_PROJECT)
        { //직무 버튼들
            // 200
            list.add(new MenuItem(mContext.getString(R.string.main_class_plat), 201, 200, 0));
            list.add(new MenuItem(mContext.getString(R.string.main_class_request), 202, 200, 0));
        }
        else if (iHameporintId == BUTTONS_COMMUNITY)
        { //커뮤니티 버튼들
            // 300
            list.add(new MenuItem(mContext.getString(R.string.main_class_talk), 301, 300, 0));
            list.add(new MenuItem(mContext.getString(R.string.main_class_gallery), 304, 300, 0));
            list.add(new MenuItem(mContext.getString(R.string.main_class_game_news), 302, 300, 0));
        }

        for (MenuItem item : list)
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Zero width with weight 1 gives each button an equal share of the row; three
            // COMMUNITY buttons each take a third.
            LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.weight = 1;

            LinearLayout wrap = (LinearLayout) inflater.inflate(R.layout.item_top_button, null);
            TextView txt = (TextView)wrap.findViewById(R.id.txtName);
            txt.setText(item.getName());
            // onClick casts this tag back to MenuItem, so every clickable child must carry one.
            wrap.setTag(item);
            wrap.setOnClickListener(this);
            wrap.setLayoutParams(params);

            addView(wrap);
        }
    }

    /**
     * BottomTab 버튼 클릭 리스너
     */
    public interface OnButtonClick
    {
        /**
         * Receives the exact MenuItem built in setButtons for the tapped button.
         */
        void onButtonClick(MenuItem menu);
    }

    @Override
    public void onClick(View v)
    {
        // With no listener, taps do nothing.
        if (mOnButtonClick != null)
        {
            MenuItem item = (MenuItem) v.getTag();
            mOnButtonClick.onButtonClick(item);
        }
    }

}
