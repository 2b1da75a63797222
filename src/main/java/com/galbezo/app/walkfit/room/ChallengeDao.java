/*
 * Room DAO type with no declared queries or operations.
 */
package com.galbezo.app.walkfit.room;

import androidx.room.Dao;

@Dao
public abstract class ChallengeDao {
}
