/*
 * Stand-in for the closed KS ad SDK (com.kwad.sdk.api): a feed of content. Its fragment is a list
 * of plain items, with the SDK's list id "ksad_recycler_view" when the app declares it.
 */
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class KsFeedPage {
    public static final int ITEMS = 20;

    public Fragment fragment;

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new FeedFragment();
        }
        return fragment;
    }

    public static class FeedFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            RecyclerView list = new RecyclerView(inflater.getContext());
            int id = getResources().getIdentifier("ksad_recycler_view", "id", inflater.getContext().getPackageName());
            if (id != 0) {
                list.setId(id);
            }
            list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    TextView text = new TextView(parent.getContext());
                    text.setPadding(32, 32, 32, 32);
                    return new RecyclerView.ViewHolder(text) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText("Content " + (position + 1));
                }

                @Override
                public int getItemCount() {
                    return ITEMS;
                }
            });
            return list;
        }
    }
}
