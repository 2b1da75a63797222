/*
 * A Room DAO class that declares no operations.
 */
package com.galbezo.app.walkfit.room.dao;

import androidx.room.Dao;

@Dao
public abstract class ChallengeDao {

}
