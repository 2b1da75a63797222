/*
 * Holds the two paged record lists for HistoryFragment, one per day and one per month aggregate.
 * init must run before either field is read, since both stay null until then.
 */
package com.galbezo.app.walkfit.ui.history;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.galbezo.app.walkfit.room.AggrLog;
import com.galbezo.app.walkfit.room.LogDao;
import com.galbezo.app.walkfit.room.LogEntity;

public class HistoryViewModel extends ViewModel {

    private LogDao logDao;

    public LiveData<PagedList<LogEntity>> dayList;
    public LiveData<PagedList<AggrLog>> monthList;

    public void init(LogDao logDao) {

        this.logDao = logDao;

        // Both lists load in pages of 50 items from the DAO's data source factories.
        dayList = new LivePagedListBuilder<>(logDao.getDataFactoryDayByDate(), 50).build();
        monthList = new LivePagedListBuilder<>(this.logDao.getAllMonths(), 50).build();

    }
}
