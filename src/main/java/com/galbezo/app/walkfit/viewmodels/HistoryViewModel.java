/*
 * Exposes two paged, observable lists read through the log DAO: per-day log entries and aggregated
 * monthly rows, each loaded in pages of 50.
 */
package com.galbezo.app.walkfit.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.galbezo.app.walkfit.room.dao.LogDao;
import com.galbezo.app.walkfit.room.vo.AggrLog;
import com.galbezo.app.walkfit.room.vo.LogEntity;

public class HistoryViewModel extends ViewModel
{
    private LogDao logDao;

    public LiveData<PagedList<LogEntity>> dayList;
    public LiveData<PagedList<AggrLog>> monthList;

    /**
     * Must run before anything observes dayList or monthList, which stay null until then; calling
     * it again replaces both with new LiveData.
     */
    public void init(LogDao dao)
    {
        logDao = dao;

        dayList = (new LivePagedListBuilder<>(
                logDao.getDataFactoryDayByDate(), /* page size */ 50)).build();
        monthList = (new LivePagedListBuilder<>(
                logDao.getAllMonths(), /* page size */ 50)).build();
    }
}
