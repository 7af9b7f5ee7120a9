/*
 * Persists frame lock states, a rating flag, a counter and a saved-image count in one private
 * SharedPreferences file. Callers usually go through getInstance, which builds one shared object
 * on first use. That object keeps the preferences handle and a single editor for its whole life.
 * Each setter writes one key and commits at once, and the matching getter reads the same key,
 * returning a default when nothing is stored. Frame lock state is keyed by drawable id: both lock
 * methods map each listed id to its own key and route every other id to one shared key.
 */
package com.fenrevel.photoframe;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every getter returns a default when its key is absent: 0 for the counter and the saved-image
 * count, false for the rating flag and the shared frame flag, and true for each listed frame.
 */
public class FrameSettings {

    /**
     * Holds the first object built through getInstance; nothing here clears it, so it stays for
     * the rest of the process.
     */
    private static FrameSettings instance;

    /**
     * Handle to the preferences file opened in the constructor; every getter reads through it.
     */
    private SharedPreferences prefs;
    /**
     * Renaming this file, or any key string below, strands values already stored under the old
     * name. Unlock flags would then fall back to their defaults in isFrameLocked.
     */
    private String prefsName = "cevideosettings";
    /**
     * One editor is created per object and reused for every write; each setter puts one value and
     * commits it straight away, so no edit is left pending between calls.
     */
    private SharedPreferences.Editor editor;

    /**
     * Shared flag for every frame id that neither switch lists; one write to it changes the locked
     * state of all such frames at once.
     */
    private String unlockFrameKey = "unlockFrame";
    /**
     * Despite the "unlock" prefix, each per-frame key stores the locked value passed to
     * setFrameLocked, so true under this key means the frame is locked.
     */
    private String unlockCofee09Key = "unlockCofeeFrame09";
    private String unlockCofee10Key = "unlockCofeeFrame10";
    private String unlockCofee11Key = "unlockCofeeFrame11";
    private String unlockCofee12Key = "unlockCofeeFrame12";
    private String ratingFlagKey = "ratingFlag";
    /**
     * Stored counts live under the key string shown here, not under a name taken from the field;
     * changing the string makes getSavedImageCount read 0 on installs that already saved images.
     */
    private String savedImageCountKey = "videoCount";
    /**
     * Backing key for getCounter and setCounter; the int is stored as given, negative values
     * included, with no bounds check.
     */
    private String counterKey = "COUNTER";
    private String unlockWoodwall07Key = "unlockWoodwallFrame07";
    private String unlockWoodwall08Key = "unlockWoodwallFrame08";
    private String unlockWoodwall09Key = "unlockWoodwallFrame09";
    private String unlockWoodwall10Key = "unlockWoodwallFrame10";
    private String unlockSummer09Key = "unlockSummerFrame09";
    private String unlockSummer10Key = "unlockSummerFrame10";
    private String unlockSummer11Key = "unlockSummerFrame11";
    private String unlockSummer12Key = "unlockSummerFrame12";
    private String unlockLoveBirds05Key = "unlockLoveBirdsFrame05";
    private String unlockLoveBirds06Key = "unlockLoveBirdsFrame06";
    private String unlockLoveBirds07Key = "unlockLoveBirdsFrame07";
    private String unlockNight06Key = "unlockNightFrame06";
    private String unlockNight07Key = "unlockNightFrame07";
    private String unlockNight08Key = "unlockNightFrame08";
    private String unlockNight09Key = "unlockNightFrame09";
    private String unlockSunrise06Key = "unlockSunriseFrame06";
    private String unlockSunrise07Key = "unlockSunriseFrame07";
    private String unlockSunrise08Key = "unlockSunriseFrame08";
    private String unlockSunrise09Key = "unlockSunriseFrame09";
    private String unlockNature07Key = "unlockNatureFrame07";
    private String unlockNature08Key = "unlockNatureFrame08";
    private String unlockNature09Key = "unlockNatureFrame09";
    private String unlockNature10Key = "unlockNatureFrame10";
    private String unlockNature11Key = "unlockNatureFrame11";
    private String unlockNature12Key = "unlockNatureFrame12";
    private String unlockPrincess07Key = "unlockPrincessFrame07";
    private String unlockPrincess08Key = "unlockPrincessFrame08";
    private String unlockPrincess09Key = "unlockPrincessFrame09";
    private String unlockPrincess10Key = "unlockPrincessFrame10";
    private String unlockKids09Key = "unlockKidsFrame09";
    private String unlockKids10Key = "unlockKidsFrame10";
    private String unlockKids11Key = "unlockKidsFrame11";


    /**
     * The constructor is public, so callers can bypass getInstance; a second object opens the same
     * named file, with its own editor.
     */
    public FrameSettings(Context context){
        // The file name comes from prefsName, whose initializer runs before this constructor body,
        // so the field is already set here; MODE_PRIVATE keeps the file to this app.
        prefs = context.getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        // Creating the editor here means all later setters on this object share it.
        editor = prefs.edit();
    }

    /**
     * Lazily creates the shared object; only the context passed on the first call is used to open
     * the file, and contexts passed on later calls are ignored.
     */
    public static FrameSettings getInstance(Context context){
        if(instance == null){
            instance = new FrameSettings(context);
        }
        return instance;
    }

    /**
     * Returns 0 until setCounter has stored a value.
     */
    public int getCounter(){
        return prefs.getInt(counterKey,0);
    }

    /** Premium frames default to locked; any other frame id falls back to the shared "unlockFrame" flag. */
    public boolean isFrameLocked(int frameId){

        // This switch and the one in setFrameLocked must list the same frame ids with the same
        // keys. If an id is added only here, its writes go to the shared flag while its reads
        // check a per-frame key that defaults to true.
        switch (frameId){

            // Worked example: on a fresh install, isFrameLocked(R.drawable.frm_cofee09) finds no
            // key and returns true; after setFrameLocked(false, R.drawable.frm_cofee09) it returns
            // false, while frm_cofee10 still returns true because it reads its own key.
            case R.drawable.frm_cofee09:
                // With no stored value this frame counts as locked. Only setFrameLocked(false,
                // id) unlocks it.
                return prefs.getBoolean(unlockCofee09Key,true);

            case R.drawable.frm_cofee10:
                return prefs.getBoolean(unlockCofee10Key,true);

            case R.drawable.frm_cofee11:
                return prefs.getBoolean(unlockCofee11Key,true);

            case R.drawable.frm_cofee12:
                return prefs.getBoolean(unlockCofee12Key,true);

            case R.drawable.frm_woodwall07:
                return prefs.getBoolean(unlockWoodwall07Key,true);

            case R.drawable.frm_woodwall08:
                return prefs.getBoolean(unlockWoodwall08Key,true);

            case R.drawable.frm_woodwall09:
                return prefs.getBoolean(unlockWoodwall09Key,true);

            case R.drawable.frm_woodwall10:
                return prefs.getBoolean(unlockWoodwall10Key,true);

            case R.drawable.frm_summer09:
                return prefs.getBoolean(unlockSummer09Key,true);

            case R.drawable.frm_summer10:
                return prefs.getBoolean(unlockSummer10Key,true);

            case R.drawable.frm_summer11:
                return prefs.getBoolean(unlockSummer11Key,true);

            case R.drawable.frm_summer12:
                return prefs.getBoolean(unlockSummer12Key,true);

            case R.drawable.frm_love_birds05:
                return prefs.getBoolean(unlockLoveBirds05Key,true);

            case R.drawable.frm_love_birds06:
                return prefs.getBoolean(unlockLoveBirds06Key,true);

            case R.drawable.frm_love_birds07:
                return prefs.getBoolean(unlockLoveBirds07Key,true);

            case R.drawable.frm_night06:
                return prefs.getBoolean(unlockNight06Key,true);

            case R.drawable.frm_night07:
                return prefs.getBoolean(unlockNight07Key,true);

            case R.drawable.frm_night08:
                return prefs.getBoolean(unlockNight08Key,true);

            case R.drawable.frm_night09:
                return prefs.getBoolean(unlockNight09Key,true);

            case R.drawable.frm_sunrise06:
                return prefs.getBoolean(unlockSunrise06Key,true);

            case R.drawable.frm_sunrise07:
                return prefs.getBoolean(unlockSunrise07Key,true);

            case R.drawable.frm_sunrise08:
                return prefs.getBoolean(unlockSunrise08Key,true);

            case R.drawable.frm_sunrise09:
                return prefs.getBoolean(unlockSunrise09Key,true);

            case R.drawable.frm_nature07:
                return prefs.getBoolean(unlockNature07Key,true);

            case R.drawable.frm_nature08:
                return prefs.getBoolean(unlockNature08Key,true);

            case R.drawable.frm_nature09:
                return prefs.getBoolean(unlockNature09Key,true);

            case R.drawable.frm_nature10:
                return prefs.getBoolean(unlockNature10Key,true);

            case R.drawable.frm_nature11:
                return prefs.getBoolean(unlockNature11Key,true);

            case R.drawable.frm_nature12:
                return prefs.getBoolean(unlockNature12Key,true);

            case R.drawable.frm_princess07:
                return prefs.getBoolean(unlockPrincess07Key,true);

            case R.drawable.frm_princess08:
                return prefs.getBoolean(unlockPrincess08Key,true);

            case R.drawable.frm_princess09:
                return prefs.getBoolean(unlockPrincess09Key,true);

            case R.drawable.frm_princess10:
                return prefs.getBoolean(unlockPrincess10Key,true);

            case R.drawable.frm_kids09:
                return prefs.getBoolean(unlockKids09Key,true);

            case R.drawable.frm_kids10:
                return prefs.getBoolean(unlockKids10Key,true);

            case R.drawable.frm_kids11:
                return prefs.getBoolean(unlockKids11Key,true);

            // Unlisted ids share one key that defaults to false, so they read unlocked until
            // something locks them. Example: setFrameLocked(true, idA) for an unlisted idA makes
            // isFrameLocked(idB) return true for every other unlisted idB too.
            default:
                return prefs.getBoolean(unlockFrameKey,false);
        }
    }

    /**
     * Returns false until setRatingFlag(true) has been called; this flag is separate from all
     * frame keys.
     */
    public boolean isRatingFlag(){
        return prefs.getBoolean(ratingFlagKey,false);
    }

    public int getSavedImageCount(){
        // Reads 0 until setSavedImageCount has stored a value.
        return prefs.getInt(savedImageCountKey,0);
    }

    /**
     * Overwrites the stored counter rather than adding to it; a caller counting up must read
     * getCounter, add one and write back, e.g. 3 read, 4 written.
     */
    public void setCounter(int counter){
        // commit writes synchronously and returns whether the write succeeded; that result is not
        // used here, nor in any other setter.
        editor.putInt(counterKey,counter).commit();
    }

    /**
     * Passing false unlocks a frame. For a listed frame that is the only way it reads as unlocked,
     * because an unset key defaults to locked.
     */
    public void setFrameLocked(boolean locked,int frameId){

        // Checked case by case, each id here writes the same key that isFrameLocked reads for it,
        // so the value set for an id is the value read back for that id.
        switch (frameId){

            // Passing true on an unlocked frame writes true, so it reads locked again; after any
            // call the key holds an explicit value instead of relying on the default.
            case R.drawable.frm_cofee09:
                // commit finishes the disk write before returning, so the new state survives even
                // if the process ends right after this call.
                editor.putBoolean(unlockCofee09Key,locked).commit();
                break;

            case R.drawable.frm_cofee10:
                editor.putBoolean(unlockCofee10Key,locked).commit();
                break;

            case R.drawable.frm_cofee11:
                editor.putBoolean(unlockCofee11Key,locked).commit();
                break;

            case R.drawable.frm_cofee12:
                editor.putBoolean(unlockCofee12Key,locked).commit();
                break;

            case R.drawable.frm_woodwall07:
                editor.putBoolean(unlockWoodwall07Key,locked).commit();
                break;

            case R.drawable.frm_woodwall08:
                editor.putBoolean(unlockWoodwall08Key,locked).commit();
                break;

            case R.drawable.frm_woodwall09:
                editor.putBoolean(unlockWoodwall09Key,locked).commit();
                break;

            case R.drawable.frm_woodwall10:
                editor.putBoolean(unlockWoodwall10Key,locked).commit();
                break;

            case R.drawable.frm_summer09:
                editor.putBoolean(unlockSummer09Key,locked).commit();
                break;

            case R.drawable.frm_summer10:
                editor.putBoolean(unlockSummer10Key,locked).commit();
                break;

            case R.drawable.frm_summer11:
                editor.putBoolean(unlockSummer11Key,locked).commit();
                break;

            case R.drawable.frm_summer12:
                editor.putBoolean(unlockSummer12Key,locked).commit();
                break;

            case R.drawable.frm_love_birds05:
                editor.putBoolean(unlockLoveBirds05Key,locked).commit();
                break;

            case R.drawable.frm_love_birds06:
                editor.putBoolean(unlockLoveBirds06Key,locked).commit();
                break;

            case R.drawable.frm_love_birds07:
                editor.putBoolean(unlockLoveBirds07Key,locked).commit();
                break;

            case R.drawable.frm_night06:
                editor.putBoolean(unlockNight06Key,locked).commit();
                break;

            case R.drawable.frm_night07:
                editor.putBoolean(unlockNight07Key,locked).commit();
                break;

            case R.drawable.frm_night08:
                editor.putBoolean(unlockNight08Key,locked).commit();
                break;

            case R.drawable.frm_night09:
                editor.putBoolean(unlockNight09Key,locked).commit();
                break;

            case R.drawable.frm_sunrise06:
                editor.putBoolean(unlockSunrise06Key,locked).commit();
                break;

            case R.drawable.frm_sunrise07:
                editor.putBoolean(unlockSunrise07Key,locked).commit();
                break;

            case R.drawable.frm_sunrise08:
                editor.putBoolean(unlockSunrise08Key,locked).commit();
                break;

            case R.drawable.frm_sunrise09:
                editor.putBoolean(unlockSunrise09Key,locked).commit();
                break;

            case R.drawable.frm_nature07:
                editor.putBoolean(unlockNature07Key,locked).commit();
                break;

            case R.drawable.frm_nature08:
                editor.putBoolean(unlockNature08Key,locked).commit();
                break;

            case R.drawable.frm_nature09:
                editor.putBoolean(unlockNature09Key,locked).commit();
                break;

            case R.drawable.frm_nature10:
                editor.putBoolean(unlockNature10Key,locked).commit();
                break;

            case R.drawable.frm_nature11:
                editor.putBoolean(unlockNature11Key,locked).commit();
                break;

            case R.drawable.frm_nature12:
                editor.putBoolean(unlockNature12Key,locked).commit();
                break;

            case R.drawable.frm_princess07:
                editor.putBoolean(unlockPrincess07Key,locked).commit();
                break;

            case R.drawable.frm_princess08:
                editor.putBoolean(unlockPrincess08Key,locked).commit();
                break;

            case R.drawable.frm_princess09:
                editor.putBoolean(unlockPrincess09Key,locked).commit();
                break;

            case R.drawable.frm_princess10:
                editor.putBoolean(unlockPrincess10Key,locked).commit();
                break;

            case R.drawable.frm_kids09:
                editor.putBoolean(unlockKids09Key,locked).commit();
                break;

            case R.drawable.frm_kids10:
                editor.putBoolean(unlockKids10Key,locked).commit();
                break;

            case R.drawable.frm_kids11:
                editor.putBoolean(unlockKids11Key,locked).commit();
                break;

            // Because this key is shared, unlocking one unlisted frame here also unlocks every
            // other unlisted frame.
            default:
                // This writes the shared flag, which isFrameLocked reads for every id not listed
                // above.
                editor.putBoolean(unlockFrameKey,locked).commit();
                break;
        }

    }

    /**
     * Stores the flag under its own key with an immediate commit; isRatingFlag reads it back.
     */
    public void setRatingFlag(boolean ratingFlag){
        editor.putBoolean(ratingFlagKey,ratingFlag).commit();
    }

    /**
     * Replaces the stored count outright; a caller recording one more image must read
     * getSavedImageCount first, e.g. 4 read, 5 written.
     */
    public void setSavedImageCount(int savedImageCount){
        editor.putInt(savedImageCountKey,savedImageCount).commit();
    }
}
