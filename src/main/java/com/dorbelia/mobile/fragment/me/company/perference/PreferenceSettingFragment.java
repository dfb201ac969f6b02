/*
 * Base fragment for the preference lists: it builds a RecyclerView in code, fills it through an
 * adapter and row list supplied by subclasses, and rebuilds the rows on demand. Subclasses provide
 * createAdapter and createPreferenceItems and call refreshList after changing the host activity's
 * preferences. Both holder styles have their fields filled by ButterKnife.
 */
package com.dorbelia.mobile.fragment.me.company.perference;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.prefersetting.PreferenceSettingActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.fragment.BaseNetFragment;
import com.dorbelia.mobile.view.SimpleDividerItemDecoration;
import com.zalvania.base.bus.EventObject;

import java.util.ArrayList;

public abstract class PreferenceSettingFragment extends BaseNetFragment{

    protected PreferenceSettingActivity activity9;

    protected PreferenceAdapter adapter;
    protected RecyclerView recyclerView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       // The view is created from the container's context, so this fragment expects to be added
       // into a parent container.
       recyclerView =  new RecyclerView(container.getContext());
        setupRecyclerView(recyclerView);
        return recyclerView;
    }

    protected void refreshList(){
        // Replaces the whole row list with a fresh one from createPreferenceItems and redraws
        // every row; this is how subclasses reflect preference changes.
        adapter.items = createPreferenceItems();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a PreferenceSettingActivity or this cast throws; onAttach runs before
        // onCreateView, so activity9 is set by the time setupRecyclerView first calls
        // createPreferenceItems.
        this.activity9 = (PreferenceSettingActivity) context;
    }


    @Override
    protected boolean acceptsEventCode(String eventCode) {
        return false;
    }

    @Override
    protected void onResult(HttpResult resultCode) {

    }

    public void setupRecyclerView(View rootView) {
        Context context = this.getContext();
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecorationAt(i);
        }
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(context, 1, 1, ContextCompat.getColor(context, R.color.color_666)));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter must exist before refreshList, which assigns its items.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        refreshList();
    }

    public abstract ArrayList<EventObject> createPreferenceItems();

    protected abstract PreferenceAdapter createAdapter();

    protected abstract class PreferenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /**
         * Starts empty so getItemCount returns zero until the first refreshList.
         */
        protected ArrayList<EventObject> items =new ArrayList<>();
        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Holder for rows with a name and a second text, used by the client date row.
     */
    class PreferenceSettingViewHolder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_preference_name)
        TextView name;
        @BindView(R.id.tv_right)
        TextView rightText;

        PreferenceSettingViewHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class PreferenceSettingViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.preference_title)
        TextView name;
        @BindView(R.id.preference_box)
        ImageView image;

        PreferenceSettingViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
