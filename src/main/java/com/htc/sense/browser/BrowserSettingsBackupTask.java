/*
 * Backs up a fixed set of browser preferences and the autofill profile into a flat binary file,
 * and restores them from it. generateBackupData writes one record for each setting that is
 * present: a modified-UTF key followed by a boolean or UTF value. If a profile exists, it then
 * writes a record whose key is followed by a Java-serialized HashMap of the ten profile fields.
 * restoreBrowser reads records in sequence until the file reports no bytes left, choosing a branch
 * by key. Profile records build and save one AutoFillProfile. Setting records are typed by the
 * static type map and gathered in one SharedPreferences editor, which is committed at the end.
 */
package com.htc.sense.browser;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.htc.sense.browser.htc.util.AutofillMigrator;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;
import java.util.Map;

import org.quateza.swe.AutoFillProfile;

class BrowserSettingsBackupTask extends BrowserBackupTask {

    // Browser settings included in the backup
    protected static final String[] sBrowserSettingKeys = new String[] {
             "plugin_state"
            ,"homepage"
            ,"autofill_enabled"
            ,"show_security_warnings"
            ,"accept_cookies"
            ,"save_formdata"
            ,"enable_geolocation"
            ,"remember_passwords"
            ,"preload_when"
            ,"link_prefetch_when"
            ,"load_images"
    };

    /**
     * These are the map keys of the serialized autofill record, and restore looks values up by
     * these exact strings, so renaming one makes older backups give null for that field.
     */
    private static final String KEY_AUTOFILL_FULLNAME = "FullName";
    private static final String KEY_AUTOFILL_EMAIL = "EmailAddress";
    private static final String KEY_AUTOFILL_COMPANYNAME = "CompanyName";
    private static final String KEY_AUTOFILL_ADDRESSLINE1 = "AddressLine1";
    private static final String KEY_AUTOFILL_ADDRESSLINE2 = "AddressLine2";
    private static final String KEY_AUTOFILL_CITY = "City";
    private static final String KEY_AUTOFILL_STATE = "State";
    private static final String KEY_AUTOFILL_ZIPCODE = "ZipCode";
    private static final String KEY_AUTOFILL_COUNTRY = "Country";
    private static final String KEY_AUTOFILL_PHONENUMBER = "PhoneNumber";

    /**
     * These are value tags used only inside the type map below; they are never written to the
     * backup data.
     */
    private static final int TYPE_BOOLEAN = 1;
    private static final int TYPE_STRING = 2;

    /**
     * Tells restore how to read each setting's value, since the data carries no type tag: a
     * boolean is read as one byte, a string as a length-prefixed UTF. Each entry must match the
     * runtime type the preferences hold for that key, and a key absent from this map is not
     * restored.
     */
    private static HashMap<String, Integer> sBrowserSettingsValueTypeMap = new HashMap<String, Integer>();
    static
    {
        sBrowserSettingsValueTypeMap.put("plugin_state", Integer.valueOf(TYPE_STRING));
        sBrowserSettingsValueTypeMap.put("homepage", Integer.valueOf(TYPE_STRING));
        sBrowserSettingsValueTypeMap.put("autofill_enabled", Integer.valueOf(TYPE_BOOLEAN));
        sBrowserSettingsValueTypeMap.put("show_security_warnings", Integer.valueOf(TYPE_BOOLEAN));
        sBrowserSettingsValueTypeMap.put("accept_cookies", Integer.valueOf(TYPE_BOOLEAN));
        sBrowserSettingsValueTypeMap.put("save_formdata", Integer.valueOf(TYPE_BOOLEAN));
        sBrowserSettingsValueTypeMap.put("enable_geolocation", Integer.valueOf(TYPE_BOOLEAN));
        sBrowserSettingsValueTypeMap.put("remember_passwords", Integer.valueOf(TYPE_BOOLEAN));
        sBrowserSettingsValueTypeMap.put("preload_when", Integer.valueOf(TYPE_STRING));
        sBrowserSettingsValueTypeMap.put("link_prefetch_when", Integer.valueOf(TYPE_STRING));
        sBrowserSettingsValueTypeMap.put("load_images", Integer.valueOf(TYPE_BOOLEAN));
    }

    /**
     * Record keys for the autofill profile: the first marks ten label/value UTF pairs and is only
     * read in this class, the second marks a serialized map and is the one generateBackupData
     * writes.
     */
    private static final String KEY_AUTOFILL_PROFILE_EACH_KEY = "autofill_profile_each";
    private static final String KEY_AUTOFILL_PROFILE_KEY = "autofill_profile";


    private final static int mUniqueId = 1;

    /**
     * Source of the current autofill profile during backup, and of the profile id given to any
     * profile rebuilt during restore.
     */
    private BrowserSettings mSettings = BrowserSettings.getInstance();

    /**
     * Uses the default data file name; the prefix and file name go to the BrowserBackupTask
     * constructor unchanged.
     */
    BrowserSettingsBackupTask(BrowserBackupAgent agent){
        super(agent,
              "htc_settings_",
              "settings_backup_data");
    }

    // The backup data file name is given by the caller
    BrowserSettingsBackupTask(BrowserBackupAgent agent, String filename){
        super(agent,
              "htc_settings_",
              filename);
    }

    // Implement the base class: generate backup data
    @Override
    public long generateBackupData() throws IOException{
        // getAll returns values with their stored runtime types, and those types decide how each
        // value is encoded below.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mAgent);
        Map<String, ?> prefAll = sharedPref.getAll();

        // Each record is first built in this memory buffer through dout, then copied to the file
        // in one write.
        ByteArrayOutputStream bo = new ByteArrayOutputStream(512);
        DataOutputStream dout = new DataOutputStream(bo);
        ObjectOutputStream obo = null;

        FileOutputStream fo = null;

        if(DEBUG) Log.v("BrowserBackupAgent", "===== Start to backup HTC browser settings =====");

        try{
            fo = createBackupDataFileOutputStream();

            int i;
            for(i=0;i<sBrowserSettingKeys.length;i++){
                if(sharedPref.contains(sBrowserSettingKeys[i])){
                    Object value = prefAll.get(sBrowserSettingKeys[i]);
                    if(DEBUG) Log.d("BrowserBackupAgent", "  Gather -> " + sBrowserSettingKeys[i] + "(" + prefAll.get(sBrowserSettingKeys[i]).getClass() + "): " + value );

                    // Example: a stored load_images=true becomes 2 length bytes, the 11 key bytes
                    // and 1 boolean byte, so 14 bytes are appended to the file.
                    bo.reset();
                    dout.writeUTF(sBrowserSettingKeys[i]);

                    if(value instanceof Boolean ){
                        dout.writeBoolean( ((Boolean) value).booleanValue() );
                    }
                    else if(value instanceof String ){
                        dout.writeUTF( (String) value );
                    }
                    else{
                        // For any other value type the key is left in the buffer but never
                        // written; the next reset discards it, so that setting is just absent from
                        // the backup.
                        continue;
                    }

                    fo.write(bo.toByteArray());
                }
            }

            // Backup Autofill profile
            AutoFillProfile profile = mSettings.getAutoFillProfile();
            if (null == profile){
                if(DEBUG) Log.d("BrowserBackupAgent", "  There is no autofill profile");
            }
            else{
                if(DEBUG) Log.d("BrowserBackupAgent", "  Gather the autofill profile");

                // The serialized form holds only HashMap and String objects, the two classes
                // restoreBrowser's stream will resolve; putting a value of another type in this
                // map makes restore reject the record.
                HashMap<String, String> profileMap = new HashMap<String, String>();

                profileMap.put(KEY_AUTOFILL_FULLNAME,profile.getFullName());
                profileMap.put(KEY_AUTOFILL_EMAIL,profile.getEmailAddress());
                profileMap.put(KEY_AUTOFILL_COMPANYNAME,profile.getCompanyName());
                profileMap.put(KEY_AUTOFILL_ADDRESSLINE1,profile.getAddressLine1());
                profileMap.put(KEY_AUTOFILL_ADDRESSLINE2,profile.getAddressLine2());
                profileMap.put(KEY_AUTOFILL_CITY,profile.getCity());
                profileMap.put(KEY_AUTOFILL_STATE,profile.getState());
                profileMap.put(KEY_AUTOFILL_ZIPCODE,profile.getZipCode());
                profileMap.put(KEY_AUTOFILL_COUNTRY,profile.getCountry());
                profileMap.put(KEY_AUTOFILL_PHONENUMBER,profile.getPhoneNumber());

                if(DEBUG){
                    Log.d("BrowserBackupAgent", "  Autofill profile:");
                    Log.d("BrowserBackupAgent", "  " + profileMap.toString());
                }

                bo.reset();
                dout.writeUTF(KEY_AUTOFILL_PROFILE_KEY);

                // The record is the key written through dout, then this stream's header written by
                // its constructor, then the map, all in the same buffer.
                obo = new ObjectOutputStream(bo);
                obo.writeObject(profileMap);
                fo.write(bo.toByteArray());

                if( DEBUG ){
                    Log.d("BrowserBackupAgent","  Autofill profile data is gathered");
                }
            }
        }
        catch(IOException e){
            // The failure is logged, not rethrown; records already written to the file stay there.
            Log.w("BrowserBackupAgent", "Gather browser settings data failed: IOException: " + e.toString() );
            e.printStackTrace();
        }
        finally{
            if(null != bo){
                 bo.close();
            }
            if(null != dout){
                 dout.close();
            }
            if(null != obo){
                 obo.close();
            }
            if(null != fo){
                 fo.close();
            }
        }

        if(DEBUG) Log.v("BrowserBackupAgent", "===== End of backup HTC browser settings =====");

        // Returns -1 on every path, including after a caught IOException.
        return -1;
    }

    // Implement the base class: restore backup data
    @Override
    public boolean restoreBrowser() throws IOException{
        // An empty data file means nothing was backed up, so preferences are left untouched.
        if(0 == backupDataSize()){
            if(DEBUG) Log.d("BrowserBackupAgent","There is no browser's settings backup data");
            return false;
        }

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mAgent);
        SharedPreferences.Editor editor = sharedPref.edit();
        AutoFillProfile profile = null;
        AutofillMigrator migrator = new AutofillMigrator(mAgent);

        FileInputStream file = null;
        DataInputStream in = null;
        ObjectInputStream oin = null;
        // Set only when the loop reaches the end of the data without an exception.
        boolean restored = false;

        if (DEBUG) Log.v("BrowserBackupAgent", "===== Start to recover the browser's settings =====");

        try{
            file = createBackupDataFileInputStream();
            in = new DataInputStream(file);
            String	key;

            // Each pass reads one record key and then exactly the bytes its branch expects,
            // leaving the stream at the next key.
            do{
                key = in.readUTF();
                // Each of the ten fields is stored as a label string followed by its value; labels
                // are read and dropped, so fields are matched only by their position, from full
                // name through phone number.
                if( KEY_AUTOFILL_PROFILE_EACH_KEY.equals( key )){
                    if (DEBUG) Log.d("BrowserBackupAgent", "  Restore autofill profile from each strings");

                    in.readUTF();
                    String mFullName = in.readUTF();
                    in.readUTF();
                    String mEmailAddress = in.readUTF();
                    in.readUTF();
                    String mCompanyName = in.readUTF();
                    in.readUTF();
                    String mAddressLine1 = in.readUTF();
                    in.readUTF();
                    String mAddressLine2 = in.readUTF();
                    in.readUTF();
                    String mCity = in.readUTF();
                    in.readUTF();
                    String mState = in.readUTF();
                    in.readUTF();
                    String mZipCode = in.readUTF();
                    in.readUTF();
                    String mCountry = in.readUTF();
                    in.readUTF();
                    String mPhoneNumber = in.readUTF();
                    // Only the first profile record in the data is saved; later ones are still
                    // read, which keeps the stream in step, and are otherwise ignored.
                    if( null == profile ){
                        profile = new AutoFillProfile(
                                                mSettings.getAutoFillProfileId(),
                                                mFullName,
                                                mEmailAddress,
                                                mCompanyName,
                                                mAddressLine1,
                                                mAddressLine2,
                                                mCity,
                                                mState,
                                                mZipCode,
                                                mCountry,
                                                mPhoneNumber);

                        migrator.saveAutofillProfile(profile);
                    }
                }
                else if( KEY_AUTOFILL_PROFILE_KEY.equals( key )){
                    if (DEBUG) Log.d("BrowserBackupAgent", "  Restore autofill profile from java.lang.Object");

                    // resolveClass accepts only HashMap and String by class name and throws
                    // InvalidClassException for anything else; that lands in the IOException
                    // handler below and ends the restore.
                    oin = new ObjectInputStream(in) {
                        @Override
                        protected Class<?> resolveClass(ObjectStreamClass desc)
                                throws IOException, ClassNotFoundException {
                            String name = desc.getName();
                            if (!HashMap.class.getName().equals(name)
                                    && !String.class.getName().equals(name)) {
                                throw new InvalidClassException(name, "Unexpected class in autofill profile data");
                            }
                            return super.resolveClass(desc);
                        }
                    };
                    Map<String, String> autoFillData = (Map<String, String>)(oin.readObject());

                    if( null == profile ){
                        if (DEBUG){
                            Log.d("BrowserBackupAgent", "  Autofill profile:");
                            Log.d("BrowserBackupAgent", "  " + autoFillData.toString());
                        }
                        // The profile id comes from the current settings, not from the backup
                        // data.
                        profile = new AutoFillProfile(
                                                mSettings.getAutoFillProfileId(),
                                                autoFillData.get(KEY_AUTOFILL_FULLNAME),
                                                autoFillData.get(KEY_AUTOFILL_EMAIL),
                                                autoFillData.get(KEY_AUTOFILL_COMPANYNAME),
                                                autoFillData.get(KEY_AUTOFILL_ADDRESSLINE1),
                                                autoFillData.get(KEY_AUTOFILL_ADDRESSLINE2),
                                                autoFillData.get(KEY_AUTOFILL_CITY),
                                                autoFillData.get(KEY_AUTOFILL_STATE),
                                                autoFillData.get(KEY_AUTOFILL_ZIPCODE),
                                                autoFillData.get(KEY_AUTOFILL_COUNTRY),
                                                autoFillData.get(KEY_AUTOFILL_PHONENUMBER));

                        migrator.saveAutofillProfile(profile);
                    }
                }
                else if(sBrowserSettingsValueTypeMap.containsKey(key)){
                    // The value is read by the type declared in the map; for example, homepage is
                    // read as a length-prefixed UTF string.
                    int type = sBrowserSettingsValueTypeMap.get(key);
                    if(TYPE_BOOLEAN == type){
                        boolean value = in.readBoolean();
                        if(DEBUG) Log.d("BrowserBackupAgent", "  Restore key: " + key + ", value: " + value);
                        editor.putBoolean(key, value);
                    }
                    else if(TYPE_STRING == type){
                        String value = in.readUTF();
                        if(DEBUG) Log.d("BrowserBackupAgent", "  Restore key: " + key + ", value: " + value);
                        editor.putString(key, value);
                    }
                }
            }
            while(file.available() > 0);

            restored = true;
            if (DEBUG) Log.d("BrowserBackupAgent", "Browser's settings is recovered");
        }
        catch(IOException e){
            // Truncated or rejected data ends up here, and restored stays false.
            Log.w("BrowserBackupAgent","Bad backup data; not restoring");
            e.printStackTrace();
        }
        catch(Exception e){
            Log.e("BrowserBackupAgent","Restore browser's settings failed: Exception: " + e.toString() );
            e.printStackTrace();
        }
        finally{
            // Commit runs even after a failure, so settings read before the error are saved
            // although the method returns false.
            editor.commit();
            if(in != null){
                in.close();
            }
            if(oin != null){
                oin.close();
            }
            if(file != null){
                file.close();
            }
        }

        if (DEBUG){
            Log.v("BrowserBackupAgent", "===== End of the browser's settings recovering =====");
        }

        return restored;
    }
}
