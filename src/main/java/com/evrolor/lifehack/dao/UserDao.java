/*
 * Stores and looks up user accounts as UserModel objects in the table given to the constructor, on
 * top of BaseDAO. Besides the typed wrappers over the inherited get and getAll, it finds a single
 * user by email, by the fbid column or by the googleid column; each of these runs a parameterised
 * query over all columns, converts the first matching row through cursorToEntity and closes the
 * cursor before returning. setContentValues and cursorToEntity are the two directions of the same
 * field-to-column mapping, and unlike the fact DAOs the mapping includes the id column.
 */
package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrolor.lifehack.daoimpl.UserDaoImpl;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.schematics.UsersSchematics;

import java.util.ArrayList;
import java.util.List;

public class UserDao extends BaseDAO implements UserDaoImpl {

    public UserDao(SQLiteDatabase database, String table) {
        super(database, table);
    }

    @Override
    public String getTypeIdKey() {
        // Key column, also written by setContentValues whenever id is non-null.
        return UsersSchematics.id_key;
    }

    @Override
    public int getId(Object o) {
        // id is nullable, as setContentValues checks it, so a model with a null id throws
        // NullPointerException when unboxed to int here; a non-UserModel raises
        // ClassCastException.
        return ((UserModel) o).id;
    }

    @Override
    public UserModel getUserFromDB(String user_id) {
        // The parameter goes to the inherited untyped get and the result is cast to UserModel.
        return (UserModel) this.get(user_id);
    }

    @Override
    public List<UserModel> getAllUserListFromDB() {

        // Copies the untyped list into a typed one element by element; an empty result yields an
        // empty list.
        List<Object> objectList = this.getAll();
        List<UserModel> userList = new ArrayList<>();
        for (int i = 0; i < objectList.size(); i++) {
            userList.add((UserModel) objectList.get(i));
        }

        return userList;
    }

    @Override
    public UserModel getFromEmail(String email) {
        // The email is bound through the ? placeholder rather than joined into the SQL text, so
        // quotes in it are treated as data; the null projection selects every column so
        // cursorToEntity can fill all fields.
        String selection = UsersSchematics.email_key + " = ?";
        String[] selectionArgs = new String[]{email};
        Cursor cursor = this.mDatabase.query(TABLE_NAME, null, selection, selectionArgs, null, null, null);
        // a fresh cursor sits before the first row
        if (cursor != null && cursor.moveToFirst()) {
            // If several rows share the email, only the first is used; the cursor is closed on
            // this path and on the no-match path alike, and no match returns null.
            UserModel user = (UserModel) cursorToEntity(cursor);
            cursor.close();
            return user;
        } else {
            if (cursor != null)
                cursor.close();
            return null;
        }
    }

    @Override
    public UserModel getFromFB(String fId) {
        // Same query, first-row and close sequence as getFromEmail, matched on the fbid column.
        String selection = UsersSchematics.fbid_key + " = ?";
        String[] selectionArgs = new String[]{fId};
        Cursor cursor = this.mDatabase.query(TABLE_NAME, null, selection, selectionArgs, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            UserModel user = (UserModel) cursorToEntity(cursor);
            cursor.close();
            return user;
        } else {
            if (cursor != null)
                cursor.close();
            return null;
        }
    }

    @Override
    public UserModel getFromGoogle(String gId) {
        // Same lookup again, keyed on the googleid column; a missing match returns null.
        String selection = UsersSchematics.googleid_key + " = ?";
        String[] selectionArgs = new String[]{gId};
        Cursor cursor = this.mDatabase.query(TABLE_NAME, null, selection, selectionArgs, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            UserModel user = (UserModel) cursorToEntity(cursor);
            cursor.close();
            return user;
        } else {
            if (cursor != null)
                cursor.close();
            return null;
        }
    }

    @Override
    public ContentValues setContentValues(Object o) {
        UserModel user = (UserModel) o;

        // Only non-null fields become columns, so a null field is left out instead of being
        // written as NULL; for example a model holding only email and name produces values with
        // just those two keys.
        ContentValues values = new ContentValues();
        if (user.userId != null)
            values.put(UsersSchematics.userId_key, user.userId);

        if (user.id != null)
            values.put(UsersSchematics.id_key, user.id);

        if (user.name != null)
            values.put(UsersSchematics.name_key, user.name);

        if (user.phone != null)
            values.put(UsersSchematics.phone_key, user.phone);

        if (user.email != null)
            values.put(UsersSchematics.email_key, user.email);

        if (user.dob != null)
            values.put(UsersSchematics.dob_key, user.dob);

        if (user.address != null)
            values.put(UsersSchematics.address_key, user.address);

        if (user.photo != null)
            values.put(UsersSchematics.photo_key, user.photo);

        if (user.gender != null)
            values.put(UsersSchematics.gender_key, user.gender);

        if (user.password != null)
            values.put(UsersSchematics.password_key, user.password);

        if (user.fbid != null)
            values.put(UsersSchematics.fbid_key, user.fbid);

        if (user.googleid != null)
            values.put(UsersSchematics.googleid_key, user.googleid);

        if (user.lastsynced != null)
            values.put(UsersSchematics.last_synced_key, user.lastsynced);

        if (user.forget_pass_code != null)
            values.put(UsersSchematics.forget_pass_code_key, user.forget_pass_code);


        if (user.created != null)
            values.put(UsersSchematics.created_key, user.created);

        if (user.modified != null)
            values.put(UsersSchematics.modified_key, user.modified);

        // The image field maps to the column named by image_table_key.
        if (user.image != null)
            values.put(UsersSchematics.image_table_key, user.image);

        return values;
    }

    @Override
    public UserModel cursorToEntity(Cursor cursor) {
        // Null is returned only for a null cursor; the caller must have positioned the cursor on a
        // row first, as the email, fbid and googleid lookups do with moveToFirst.
        UserModel entity = null;
        if (cursor != null) {
            entity = new UserModel();
            // Each column is read only when getColumnIndex finds it, so a partial projection
            // leaves the other fields unset and the OrThrow lookup cannot throw; id is read as an
            // int while userId is read as a string.
            if (cursor.getColumnIndex(UsersSchematics.id_key) != -1)
                entity.id = cursor.getInt(cursor.getColumnIndexOrThrow(UsersSchematics.id_key));

            if (cursor.getColumnIndex(UsersSchematics.userId_key) != -1)
                entity.userId = cursor.getString(cursor.getColumnIndexOrThrow(UsersSchematics.userId_key));

            if (cursor.getColumnIndex(UsersSchematics.name_key) != -1)
                entity.name = cursor.getString(cursor.getColumnIndexOrThrow(UsersSchematics.name_key));

            if (cursor.getColumnIndex(UsersSchematics.email_key) != -1)
                entity.email = cursor.getString(cursor.getColumnIndexOrThrow(UsersSchematics.email_key));

            if (cursor.getColumnIndex(UsersSchematics.phone_key) != -1)
                entity.phone = cursor.getString(cursor.getColumnIndexOrThrow(UsersSchematics.phone_key));

            if (cursor.getColumnIndex(UsersSchematics.dob_key) != -1)
                entity.dob = cursor.getString(cursor.getColumnIndexOrThrow(UsersSchematics.dob_key));

            if (cursor.getColumnIndex(UsersSchematics.address_key) != -1)
                entity.address = cursor.getString(cursor.getColumnIndexOrThrow(UsersSchematics.address_key));

            if (cursor.getColumnIndex(UsersSchematics.photo_key) != -1)
                entity.photo = cursor.getString(cursor.getColumnIndexOrThrow(UsersSchematics.photo_key));

            if (cursor.getColumnIndex(UsersSchematics.gender_key) != -1)
                entity.gender = cursor.getString(cursor.getColumnIndexOrThrow(UsersSchematics.gender_key));

            if (cursor.getColumnIndex(UsersSchematics.password_key) != -1)
                entity.password = cursor.getString(cursor.getColumnIndexOrThrow(UsersSchematics.password_key));

            if (cursor.getColumnIndex(UsersSchematics.fbid_key) != -1)
                entity.fbid = cursor.getString(cursor.getColumnIndexOrThrow(UsersSchematics.fbid_key));

            if (cursor.getColumnIndex(UsersSchematics.googleid_key) != -1)
                entity.googleid = cursor.getString(cursor.getColumnIndexOrThrow(UsersSchematics.googleid_key));


            if (cursor.getColumnIndex(UsersSchematics.last_synced_key) != -1)
                entity.lastsynced = cursor.getString(cursor.getColumnIndexOrThrow(UsersSchematics.last_synced_key));

            if (cursor.getColumnIndex(UsersSchematics.forget_pass_code_key) != -1)
                entity.forget_pass_code = cursor.getString(cursor.getColumnIndexOrThrow(UsersSchematics.forget_pass_code_key));


            if (cursor.getColumnIndex(UsersSchematics.created_key) != -1)
                entity.created = cursor.getString(cursor.getColumnIndexOrThrow(UsersSchematics.created_key));

            if (cursor.getColumnIndex(UsersSchematics.modified_key) != -1)
                entity.modified = cursor.getString(cursor.getColumnIndexOrThrow(UsersSchematics.modified_key));

            if (cursor.getColumnIndex(UsersSchematics.image_table_key) != -1)
                entity.image = cursor.getString(cursor.getColumnIndexOrThrow(UsersSchematics.image_table_key));


        }
        return entity;
    }


}
