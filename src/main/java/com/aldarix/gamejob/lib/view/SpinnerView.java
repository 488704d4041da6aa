/*
 * A dropdown overlay that slides a RecyclerView of SpinnerItem rows in from the top or bottom edge
 * over a tappable backdrop, and reports which row was picked. bindData fills the list, works out
 * the panel height from row dimensions capped by screen height, parks the panel off-screen by that
 * height and hides the whole view. showSpinner and hideSpinner animate the panel translation and
 * backdrop alpha together. Only when the slide finishes do they update the open flag, the bound
 * arrow image and the OnShowChanged listener. Row taps come back from the adapter through
 * onSpinnerItemClick, which closes the panel, sets the bound title text and notifies
 * OnSpinnerItemSelected.
 */
package com.aldarix.gamejob.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.lib.adapter.CategorySpinnerAdapter;
import com.aldarix.gamejob.lib.models.SpinnerItem;
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

public class SpinnerView extends FrameLayout implements CategorySpinnerAdapter.OnSpinnerItemClick{

    public enum TOOGLE_TYPE {
        SMALL,
        NORMAL,
        CUSTOM
    }

    /**
     * Chooses which drawable pair setToogleImage uses; CUSTOM falls back to the resource ids
     * stored by setCustomToogleImage.
     */
    private TOOGLE_TYPE mToogleType = TOOGLE_TYPE.SMALL;

    public enum SPINNER_TYPE {
        TOP,
        BOTTOM
    }

    /**
     * Sets which edge the panel is attached to and the sign of its hidden offset: TOP parks it at
     * -mHeight, BOTTOM at +mHeight.
     */
    private SPINNER_TYPE mType = SPINNER_TYPE.TOP;

    private Context mContext;

    private FrameLayout mLayBack;
    private LinearLayout mLayMove;

    private RecyclerView mRecyclerView;

    private View mTopShadow, mBottomShadow;

    /**
     * Pixel height of the sliding panel and also the distance it travels when hidden; it stays
     * zero until bindData runs.
     */
    private int mHeight = 0;

    private int mCustomImgDown, mCustomImgUp;

    /**
     * Becomes true only when the show animation ends, and false when the hide animation ends or
     * bindData resets. While a slide is running, isOpen still reports the previous state.
     */
    private boolean mIsOpen = false;

    private TextView mTvCateName;
    private ImageView mImgToggle;

    /**
     * Copied into every item during bindData, so setHint only affects items bound after it is
     * called.
     */
    private String mHint = "";

    private List<SpinnerItem> mItems;

    public SpinnerView(Context context) {
        super(context);
        init(context);
    }

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SpinnerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Item whose name is shown in the title. It is set by bindData from a selected item or by a
     * row tap, and cleared by clear().
     */
    private SpinnerItem mSelectItem;

    private void init(Context context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Inflating with a null parent drops the root's XML layout params, so MATCH_PARENT params
        // are set explicitly before adding it.
        FrameLayout _lyt = (FrameLayout) inflater.inflate(R.layout.view_spinner, null);
        _lyt.setLayoutParams(layoutParams);
        addView(_lyt);

        mLayBack = (FrameLayout) _lyt.findViewById(R.id.layBack);
        mLayMove = (LinearLayout) _lyt.findViewById(R.id.layMove);
        mTopShadow = _lyt.findViewById(R.id.topShadow);
        mBottomShadow = _lyt.findViewById(R.id.bottomShadow);

        mRecyclerView = (RecyclerView) _lyt.findViewById(R.id.recyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Tapping the backdrop closes the spinner once it is fully open
        mLayBack.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A translation of exactly 0 means the panel has finished sliding in, so taps
                    // made during a slide do not close it. Returning true consumes every touch,
                    // which keeps views under the backdrop from receiving them.
                    if (ViewHelper.getTranslationY(mLayMove) == 0) {
                        hideSpinner();
                    }
                }
                return true;
            }
        });

        // The view starts hidden and appears only through showSpinner.
        setVisibility(GONE);
    }

    public int getItemCount() {
        // Returns 0 before any data is bound.
        return mItems == null ? 0 : mItems.size();
    }

    public List<SpinnerItem> getItes() {
        return mItems;
    }

    public void setCustomToogleImage(int drawableDown, int drawableUp) {
        mToogleType = TOOGLE_TYPE.CUSTOM;
        this.mCustomImgDown = drawableDown;
        this.mCustomImgUp = drawableUp;
    }

    public void setToogleType(TOOGLE_TYPE type) {
        this.mToogleType = type;
    }

    public void setDimm(boolean isDimm) {
        if (isDimm) {
            mLayBack.setBackgroundColor(Color.parseColor("#55000000"));
        } else {
            mLayBack.setBackgroundColor(Color.parseColor("#01FFFFFF"));
        }
    }

    public void bindToggleImage(ImageView mImgToggle) {
        this.mImgToggle = mImgToggle;
    }

    public void bindToggleTextView(TextView mTvCateName) {
        this.mTvCateName = mTvCateName;
    }

    public void setSpinnerType(SPINNER_TYPE type) {
        this.mType = type;
    }

    /**
     * The type is stored before delegating so the height and gravity logic in bindData(List) sees
     * it.
     */
    public void bindData(List<SpinnerItem> items, TextView mTvCateName, ImageView mImgToggle, SPINNER_TYPE type) {
        this.mType = type;
        bindData(items, mTvCateName, mImgToggle);
    }

    public void bindData(List<SpinnerItem> items, TextView mTvCateName, ImageView mImgToggle) {
        this.mImgToggle = mImgToggle;
        this.mTvCateName = mTvCateName;
        bindData(items);
    }

    public void setHint(String hint) {
        mHint = hint;
    }

    /**
     * Replaces the list and resets the view to closed. A null list yields six placeholder rows
     * named item1 to item6, with codes 0 to 5 and the first one selected.
     */
    public void bindData(List<SpinnerItem> items) {
        if (items != null) {
            this.mItems = items;
        } else {
            // No data given: fill with placeholder items
            this.mItems = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                SpinnerItem item = new SpinnerItem("item" + (i + 1), i);
                item.setCode(i);
                mItems.add(item);
            }

            mItems.get(0).setSelected(true);
        }

        // If several items are flagged selected, the last one wins the title and mSelectItem. If
        // none are, both keep their earlier values.
        for (SpinnerItem item : mItems) {
            item.setHint(mHint);
            if (item.isSelected()) {
                setTitle(item.getName());
                mSelectItem = item;
            }
        }

        CategorySpinnerAdapter adapter = new CategorySpinnerAdapter(mContext, mItems);
        adapter.setOnSpinnerItemClick(this);
        mRecyclerView.setAdapter(adapter);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLayMove.getLayoutParams();
        // Height is rows times row height plus shadow and padding. For example, 5 rows of 48 px
        // with a 4 px shadow and 16 px padding give 256 px, and BOTTOM adds the line padding on
        // top of that.
        mHeight = mContext.getResources().getDimensionPixelSize(R.dimen.spinner_row_height) * mItems.size()
                + mContext.getResources().getDimensionPixelSize(R.dimen.shadow_height)
                + mContext.getResources().getDimensionPixelSize(R.dimen.top_bottom_padding);
        if (mType == SPINNER_TYPE.BOTTOM) {
            mHeight += mContext.getResources().getDimensionPixelSize(R.dimen.line_padding);
        }
        // Limit the list height relative to the screen height
        int maxHeight = (int) ((double) SystemUtil.getScreenHeight(mContext) / 1.4);
        if (mHeight > maxHeight) {
            mHeight = maxHeight;
        }
        params.height = mHeight;

        // Stop any running slide or fade before the panel is repositioned below.
        ViewPropertyAnimator.animate(mLayMove).cancel();
        ViewPropertyAnimator.animate(mLayBack).cancel();
        if (mType == SPINNER_TYPE.TOP) {
            params.gravity = Gravity.TOP;
            mTopShadow.setVisibility(GONE);
            mBottomShadow.setVisibility(VISIBLE);
            // Shifting the top-anchored panel up by its full height leaves it just above the
            // view's top edge, ready to slide down to 0.
            ViewHelper.setTranslationY(mLayMove, -mHeight);
        } else if (mType == SPINNER_TYPE.BOTTOM) {
            params.gravity = Gravity.BOTTOM;
            mTopShadow.setVisibility(VISIBLE);
            mBottomShadow.setVisibility(GONE);
            ViewHelper.setTranslationY(mLayMove, mHeight);
        }
        mLayMove.setLayoutParams(params);
        // Reset to the closed state: backdrop transparent, view gone and arrow showing its down
        // image.
        mIsOpen = false;
        ViewHelper.setAlpha(mLayBack, 0);
        setVisibility(GONE);
        setToogleImage();
    }

    private void setTitle(String title) {
        if (mTvCateName != null) {
            mTvCateName.setText(title);
        }
    }

    private void setToogleImage() {
        if (mImgToggle != null) {
            // The image depends on both the open flag and the toggle type, so it is refreshed
            // after every open or close.
            if (isOpen()) {
                if (mToogleType == TOOGLE_TYPE.SMALL) {
                    mImgToggle.setImageResource(R.drawable.category_button_up);
                } else if (mToogleType == TOOGLE_TYPE.NORMAL) {
                    mImgToggle.setImageResource(R.drawable.arrow_angle_up);
                } else {
                    mImgToggle.setImageResource(mCustomImgUp);
                }
            } else {
                if (mToogleType == TOOGLE_TYPE.SMALL) {
                    mImgToggle.setImageResource(R.drawable.category_button_down);
                } else if (mToogleType == TOOGLE_TYPE.NORMAL) {
                    mImgToggle.setImageResource(R.drawable.arrow_angle_down);
                } else {
                    mImgToggle.setImageResource(mCustomImgDown);
                }
            }
        }
    }

    public void showSpinner() {
        setVisibility(VISIBLE);
        ViewPropertyAnimator.animate(mLayMove).cancel();
        ViewPropertyAnimator.animate(mLayBack).cancel();
        // The backdrop fade and the panel slide both run for 150 ms, but only the slide carries
        // the listener that updates state.
        ViewPropertyAnimator.animate(mLayBack).alpha(1).setDuration(150).start();
        ViewPropertyAnimator.animate(mLayMove).translationY(0).setDuration(150).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Set again here because a pending hide could have set the view to GONE.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(VISIBLE);
                // The open flag, the show callback and the arrow change only once the panel is
                // fully in place.
                mIsOpen = true;
                if (mOnShowChanged != null)
                    mOnShowChanged.onShow();
                setToogleImage();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        }).start();
    }

    public void hideSpinner() {
        ViewPropertyAnimator.animate(mLayMove).cancel();
        ViewPropertyAnimator.animate(mLayBack).cancel();
        ViewPropertyAnimator.animate(mLayBack).alpha(0).setDuration(150).start();

        // Slide back to the same off-screen offset that bindData used.
        int yPos = mType == SPINNER_TYPE.TOP ? -mHeight : mHeight;

        ViewPropertyAnimator.animate(mLayMove).translationY(yPos).setDuration(150).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is removed from layout only after the slide-out, so the panel stays
                // visible while it moves.
                setVisibility(GONE);
                mIsOpen = false;
                if (mOnShowChanged != null)
                    mOnShowChanged.onHide();
                setToogleImage();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

        }).start();
    }

    public void toogleView() {
        // Decided by mIsOpen, so a call during a show animation starts showSpinner again rather
        // than hiding.
        if (isOpen()) {
            hideSpinner();
        } else {
            showSpinner();
        }
    }

    public String getSelectItemCode() {
        if (mSelectItem == null) {
            // "0" is returned when nothing is selected, for example after clear().
            return "0";
        }

        return mSelectItem.getCode();
    }

    public void clear() {
        // Only the remembered selection and title are reset. The items' own selected flags and the
        // list are untouched.
        mSelectItem = null;
        if (mTvCateName != null) {
            mTvCateName.setText("");
        }
    }

    public int getSelectItemIntCode() {
        if (mSelectItem == null) {
            return 0;
        }

        // Integer.parseInt throws NumberFormatException if the item's code is not a plain integer.
        return Integer.parseInt(mSelectItem.getCode());
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    @Override
    public void onSpinnerItemClick(SpinnerItem item) {
        // The hide animation only starts here, so isOpen is still true when the selection listener
        // below runs.
        hideSpinner();
        setTitle(item.getName());

        mSelectItem = item;
        if (mOnItemSelected != null) {
            // The index comes from indexOf, so it is the first equal item in the list, or -1 if
            // the item is not in it.
            mOnItemSelected.onSpinnerItemSelected(getId(), mItems.indexOf(item), item.getCode(), item.getName());
        }
    }

    private OnSpinnerItemSelected mOnItemSelected;

    /**
     * Receives this view's id so one listener can serve several spinners, plus the row's position,
     * code and name.
     */
    public interface OnSpinnerItemSelected {
        void onSpinnerItemSelected(int parentId, int index, String code, String name);
    }

    public void setOnSpinnerItemSelected(OnSpinnerItemSelected listener) {
        mOnItemSelected = listener;
    }

    private OnShowChanged mOnShowChanged;

    public void setOnShowChanged(OnShowChanged onShowChanged) {
        this.mOnShowChanged = onShowChanged;
    }

    /**
     * onShow and onHide fire only when the corresponding slide animation ends.
     */
    public interface OnShowChanged {
        void onShow();

        void onHide();
    }
}
