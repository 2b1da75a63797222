/*
 * Lists stored records in a paged list, grouped either by day or by month, and switches between
 * the two from the options menu. The view model supplies one LiveData source for each grouping.
 * changeAdapter detaches observers from both sources, installs a new adapter for the chosen
 * grouping and observes only the chosen source. Each PagedList that arrives then goes through
 * submit into whichever adapter is current, and an empty list swaps the list for a no-data
 * message.
 */
package com.galbezo.app.walkfit.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import com.google.android.material.divider.MaterialDividerItemDecoration;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.databinding.FragmentHistoryBinding;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.ui.AddRecordActivity;
import com.galbezo.app.walkfit.ui.adapters.DayPagedListRcyAdapter;
import com.galbezo.app.walkfit.ui.adapters.MonthPagedListRcyAdapter;
import com.galbezo.app.walkfit.util.Analytics;
import com.galbezo.app.walkfit.viewmodels.HistoryViewModel;

import java.util.List;

public class HistoryFragment extends Fragment {
    FragmentHistoryBinding binding;
    HistoryViewModel viewModel;
    RecordRepository repository;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository is fetched here, but the view model's init below fetches the same
        // instance again rather than using this field.
        repository = RecordRepository.getInstance(getContext());
        // Scoped to this fragment, so the view model and its lists can outlive a recreated view
        // while onCreate still calls init each time.
        viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        viewModel.init(RecordRepository.getInstance(getContext()).getLogDao());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHistoryBinding.inflate(inflater, container, false);

        MaterialDividerItemDecoration itemDecor = new MaterialDividerItemDecoration(requireContext(),
                MaterialDividerItemDecoration.VERTICAL);

        // Day grouping is the starting view; each new view starts with a fresh day adapter.
        changeAdapter(viewModel.dayList, new DayPagedListRcyAdapter(getContext(), getChildFragmentManager()));

        // The button is hidden right after being wired, so adding a record is reached through the
        // menu's add item instead.
        binding.fab.setOnClickListener((view)->{
            startActivity(new Intent(getActivity() , AddRecordActivity.class));
        });
        binding.fab.hide();

        // Without this the fragment's menu items, including the grouping choices, would not be
        // shown.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_history_options, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == R.id.mi_add_record) {
            startActivity(new Intent(getActivity() , AddRecordActivity.class ));
            return true;
        } else if (item.getItemId() == R.id.mi_group_by_day) {
            // Both grouping items build a new adapter each time, even when that grouping is
            // already shown.
            changeAdapter(viewModel.dayList, new DayPagedListRcyAdapter( getContext(), getChildFragmentManager()));
            Analytics.getInstance(getContext()).logMenuClick(getClass().getSimpleName(), "group by day");
        } else if (item.getItemId() == R.id.mi_group_by_month) {
            changeAdapter(viewModel.monthList, new MonthPagedListRcyAdapter( getContext(), getChildFragmentManager()));
            Analytics.getInstance(getContext()).logMenuClick(getClass().getSimpleName(), "group by month");
        }
        // Grouping items are not reported as consumed here; the result is whatever the base class
        // returns.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Raw LiveData and PagedListAdapter types let one method serve both groupings, so submit has
     * to cast what arrives.
     */
    void changeAdapter(LiveData liveData, PagedListAdapter adapter) {
        // remove observers
        viewModel.dayList.removeObservers(getViewLifecycleOwner());
        // Removing both sources' observers stops a source that is no longer chosen from feeding
        // its lists into the new adapter, which expects the other grouping.
        viewModel.monthList.removeObservers(getViewLifecycleOwner());

        // Set before observing, because observing can deliver the current list at once and submit
        // reads this field.
        this.adapter = adapter;
        binding.logList.setAdapter(adapter);

        liveData.observe(getViewLifecycleOwner(), this::submit);
    }

    /**
     * The adapter attached to the list view, replaced by every changeAdapter call.
     */
    PagedListAdapter adapter;
    /**
     * Each delivery is cast to PagedList; observers come only from changeAdapter, which hands in
     * the view model's lists.
     */
    void submit(Object list) {
        adapter.submitList((PagedList)list);
        ifShowEmptyView((PagedList)list);
    }
    void ifShowEmptyView(List list) {
        // Visibility is reset to the list first, so a list that becomes non-empty after an empty
        // one shows again.
        binding.logList.setVisibility(View.VISIBLE);
        binding.msgNoData.setVisibility(View.GONE);
        // For example, a month grouping with no records gives size 0, which hides the list and
        // shows the no-data message.
        if(list.size() == 0) {
            binding.logList.setVisibility(View.GONE);
            binding.msgNoData.setVisibility(View.VISIBLE);
        }
    }

}
