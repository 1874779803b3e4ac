package com.talneno.ultimate.utils;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/** The saved drafts, newest (highest id) first. */
@Dao
public interface DraftDao {

    @Insert
    void insert(Draft... drafts);

    @Delete
    void delete(Draft draft);

    @Update
    void update(Draft draft);

    @Query("DELETE FROM drafts WHERE id = :id")
    void delete(int id);

    @Query("SELECT * FROM drafts ORDER BY id DESC LIMIT :count")
    List<Draft> findAll(int count);

    /** The page older than id: the drafts with a smaller id. */
    @Query("SELECT * FROM drafts WHERE id < :id ORDER BY id DESC LIMIT :count")
    List<Draft> findAll(int id, int count);
}
