/*
 * Shows a single-choice list of SpinnerItem rows in a RecyclerView: bindData copies the caller's
 * items in, each row's click reads the item code stored in its tag, and clickItem marks that code
 * selected before passing the matching item to the registered OnSpinnerItemClick. Selection state
 * lives on the SpinnerItem objects themselves, which are the same objects the caller passed in, so
 * the caller's list sees every change.
 */
package com.aldarix.gamejob.lib.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.lib.models.SpinnerItem;

import java.util.ArrayList;
import java.util.List;

public class CategorySpinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = CategorySpinnerAdapter.class.getSimpleName();
    public static final int TYPE_SPINNER = 0;


    private List<SpinnerItem> items = new ArrayList<>();

    private OnSpinnerItemClick mOnSpinnerItemClick;

    public CategorySpinnerAdapter(Context context, List<SpinnerItem> itemList) {
        super();
        bindData(itemList);
    }

    /**
     * Replaces the contents rather than appending; each caller item is modified in place, getting
     * TYPE_SPINNER, and only the final one gets setIsLast(true) while isLast on the others is left
     * as it was. An empty list leaves the adapter empty.
     */
    public void bindData(List<SpinnerItem> itemList) {
        items.clear();

        for (int i = 0; i < itemList.size(); ++i) {
            if (i == itemList.size() - 1)
                itemList.get(i).setIsLast(true);

            itemList.get(i).setType(TYPE_SPINNER);
            items.add(itemList.get(i));
        }

        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Every row uses row_spinner whatever the view type, since bindData gives all items
        // TYPE_SPINNER.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_spinner, parent, false);
        RecyclerView.ViewHolder holder = new SpinnerHolder(view, this);
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_SPINNER) {
            SpinnerItem spinner = items.get(position);
            holder.itemView.setTag(spinner.getCode());    // 클릭 시 찾을 수 있도록 해당값(key)을 태그로 저장
            ((SpinnerHolder) holder).mCateName.setText(spinner.getName());
            ((SpinnerHolder) holder).mCateName.setHint(spinner.getHint());
            ((SpinnerHolder) holder).mCateName.setSelected(spinner.isSelected());

            //이름이 없는 항목(처음 타이틀 부분)에만 구분선 표시
            if (TextUtils.isEmpty(spinner.getName())) {
                ((SpinnerHolder) holder).mLine1.setVisibility(View.VISIBLE);
            } else {
                ((SpinnerHolder) holder).mLine1.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Selection is applied first, then the listener is called for every item whose code equals the
     * tapped one; with codes "A" and "B", clickItem("B") selects B, clears A and reports B once.
     */
    public void clickItem(String code) {
        selectItem(code);

        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i).getCode().equals(code)) {
                if (mOnSpinnerItemClick != null) {
                    mOnSpinnerItemClick.onSpinnerItemClick(items.get(i));
                }
            }
        }
    }

    /**
     * Each item's selected flag is set from its own code match, so at most one distinct code ends
     * up selected and an unknown code clears them all.
     */
    public void selectItem(String code) {
        for (int i = 0; i < items.size(); ++i) {
            SpinnerItem spinner = items.get(i);
            items.get(i).setSelected(spinner.getCode().equals(code));
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SpinnerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CategorySpinnerAdapter mAdapter;

        public TextView mCateName;
        public View mLine1;

        /**
         * The adapter argument is cast to CategorySpinnerAdapter, so passing any other adapter
         * fails with ClassCastException.
         */
        public SpinnerHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView);
            this.mAdapter = (CategorySpinnerAdapter) adapter;
            itemView.setOnClickListener(this);

            mCateName = itemView.findViewById(R.id.txtCateName);
            mLine1 = itemView.findViewById(R.id.line1);

        }

        @Override
        public void onClick(View view) {
            // The tag holds the code set in onBindViewHolder, so a row must be bound before its
            // click can find an item.
            mAdapter.clickItem((String)view.getTag());
        }
    }

    public void setOnSpinnerItemClick(OnSpinnerItemClick onSpinnerItemClick) {
        mOnSpinnerItemClick = onSpinnerItemClick;
    }

    /**
     * 스피너 아이템 클릭 콜백 인터페이스
     */
    public interface OnSpinnerItemClick {
        void onSpinnerItemClick(SpinnerItem item);
    }
}
