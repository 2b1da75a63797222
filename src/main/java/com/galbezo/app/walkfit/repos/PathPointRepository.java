/*
 * Forwards path-point lookups to the injected DAO unchanged and holds no state beyond it. It
 * returns observable LiveData lists chosen either by a long date value or by the id of the owning
 * log.
 */
package com.galbezo.app.walkfit.repos;

import androidx.lifecycle.LiveData;

import com.galbezo.app.walkfit.room.dao.PathPointDao;
import com.galbezo.app.walkfit.room.vo.PathPoint;

import java.util.List;

public class PathPointRepository {
    private PathPointDao pathPointDao;

    public PathPointRepository(PathPointDao pathPointDao) {
        this.pathPointDao = pathPointDao;
    }


    public LiveData<List<PathPoint>> findPathPointsLiveByDate(long date) {
        return pathPointDao.findLivePathPointsOn(date);
    }

    public LiveData<List<PathPoint>> findPathPointsLiveByLogId(long logId) {
        return pathPointDao.getLivePathPointsOf(logId);
    }

}
