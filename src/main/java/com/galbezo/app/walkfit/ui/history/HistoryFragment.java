/*
 * Lists the user's walking records, grouped by day or by month, with a paged RecyclerView and an
 * empty-state message. HistoryViewModel supplies two paged LiveData lists; changeAdapter installs
 * the adapter for the chosen grouping and observes only that list. Each emitted list goes through
 * submit into the current adapter, and ifShowEmptyView then toggles between the list and the
 * message. The options menu switches grouping and opens AddRecordActivity.
 */
package com.galbezo.app.walkfit.ui.history;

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

import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.databinding.FragmentHistoryBinding;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.util.Analytics;

import java.util.List;

public class HistoryFragment extends Fragment {

    RecordRepository repository;
    HistoryViewModel viewModel;
    FragmentHistoryBinding binding;
    PagedListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        repository = RecordRepository.getInstance(getContext());

        // The ViewModel is scoped to this fragment, but init runs on every onCreate, so both paged
        // lists are rebuilt each time the fragment is created.
        viewModel = new ViewModelProvider(this)
                .get(HistoryViewModel.class);
        viewModel.init(RecordRepository.getInstance(getContext()).getLogDao());

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentHistoryBinding.inflate(inflater, container, false);

        // Day grouping is shown first; the month adapter is only installed from the menu.
        changeAdapter(viewModel.dayList, new DayPagedListRcyAdapter(getContext(), getChildFragmentManager()));

        //FloatingActionButton on click
        binding.fab.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), AddRecordActivity.class));
        });

        // The button is hidden right away, so adding a record goes through the menu item instead.
        binding.fab.hide();

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);

        return binding.getRoot();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_history_options, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.mi_add_record) {

            startActivity(new Intent(getActivity(), AddRecordActivity.class));
            return true;

        } else if (item.getItemId() == R.id.mi_group_by_day) {

            changeAdapter(viewModel.dayList, new DayPagedListRcyAdapter(getContext(), getChildFragmentManager()));

            Analytics.getInstance(getContext()).logMenuClick(getClass().getSimpleName(), "group by day");

        } else if (item.getItemId() == R.id.mi_group_by_month) {

            changeAdapter(viewModel.monthList, new MonthPagedListRcyAdapter(getContext(), getChildFragmentManager()));

            Analytics.getInstance(getContext()).logMenuClick(getClass().getSimpleName(), "group by month");

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The adapter is swapped before observing, so the first emission of liveData is submitted to
     * the new adapter.
     */
    void changeAdapter(LiveData liveData, PagedListAdapter adapter) {
        this.adapter = adapter;
        binding.logList.setAdapter(this.adapter);
        // only the selected grouping may feed lists into the current adapter
        viewModel.dayList.removeObservers(getViewLifecycleOwner());
        viewModel.monthList.removeObservers(getViewLifecycleOwner());
        liveData.observe(getViewLifecycleOwner(), this::submit);
    }

    /**
     * The list is raw-typed because changeAdapter accepts either paged list, and the cast relies
     * on the observed LiveData always holding a PagedList.
     */
    void submit(Object list) {
        adapter.submitList((PagedList) list);
        ifShowEmptyView((List) list);
    }

    /**
     * Both views are reset to the list state first, so a message shown for an earlier empty list
     * is hidden once data arrives; a list of size 0 swaps back to the message.
     */
    void ifShowEmptyView(List list) {
        binding.logList.setVisibility(View.VISIBLE);
        binding.msgNoData.setVisibility(View.GONE);
        if (list.size() == 0) {
            binding.logList.setVisibility(View.GONE);
            binding.msgNoData.setVisibility(View.VISIBLE);
        }
    }
}
