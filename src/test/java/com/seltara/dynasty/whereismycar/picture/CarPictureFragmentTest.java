/*
 * Drives the parking picture flow under Robolectric: saving a spot with a note, answering the
 * picture prompt, the camera round trip and what the picture page shows afterwards. installCamera
 * registers a capture activity, the camera feature and MediaProvider; takePhoto then acts as the
 * camera by writing a JPEG to the intent's EXTRA_OUTPUT path, and receiveResult hands the result
 * back. JUnit makes a new instance per test, so the field initializers give each test a fresh,
 * fully started activity. Results are read from the activity's private preferences, toasts,
 * broadcasts and started intents.
 */
package com.seltara.dynasty.whereismycar.picture;

import static com.seltara.dynasty.whereismycar.picture.ParkingMapFragmentTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;

import com.seltara.dynasty.whereismycar.MainActivity;
import com.seltara.dynasty.whereismycar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CarPictureFragmentTest {

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    /**
     * After controller.recreate() this field still refers to the first instance, so the recreation
     * test reads the new one through the controller.
     */
    private MainActivity activity = controller.get();

    /**
     * The device's media provider, which Android asks to scan a file:// URI handed to the camera
     * by an app targeting SDK 22. It hands back the file's own URI for the camera to write to.
     */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        /**
         * The other operations do nothing: queries give no cursor and inserts no URI.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Gives the device a camera app, as an installed one would. */
    private void installCamera() {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "test.camera";
        camera.activityInfo.name = "test.camera.Capture";
        // Lets ACTION_IMAGE_CAPTURE resolve to the fake camera; without installCamera the
        // take-picture button only shows the no-camera toast.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** Finds a spot, saves it with a note and answers the picture prompt. */
    private void savePlaceAndAnswerPrompt(int button) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // GPS on and a simulated fix let the current location button find a spot; with none, the
        // save button would only toast and open no note dialog.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.1);
        fix.setLongitude(11.5);
        shadowOf(manager).simulateLocation(fix);
        activity.findViewById(R.id.button_current_location).performClick();
        activity.findViewById(R.id.button_save_location).performClick();
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(note).getView()).setText("Level 2");
        click(note, AlertDialog.BUTTON_POSITIVE);
        // This dialog is the picture prompt opened by the note's positive answer; button is
        // BUTTON_POSITIVE or BUTTON_NEGATIVE.
        click(ShadowAlertDialog.getLatestAlertDialog(), button);
        // idleFor also runs work posted with a delay of up to one second, not just work that is
        // due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void selectTab(int position) {
        activity.getSupportActionBar().selectTab(activity.getSupportActionBar().getTabAt(position));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private SharedPreferences prefs() {
        return activity.getPreferences(Context.MODE_PRIVATE);
    }

    private ImageView picture() {
        return (ImageView) activity.findViewById(R.id.carPicLocation);
    }

    /** Plays the camera app: writes a 1600x1200 JPEG, turned by 90 degrees in its EXIF, where it was told. */
    private static void takePhoto(Intent capture) throws Exception {
        // Reads the target path from EXTRA_OUTPUT, the file the app expects the camera to fill.
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ExifInterface exif = new ExifInterface(photo.getPath());
        // Rotate 90 leaves the 1600x1200 pixels as stored; an app that honours the tag shows the
        // image 1200 wide and 1600 tall, which the tests check at half size.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
    }

    @Test
    public void promptYesTakesThePictureAndShowsIt() throws Exception {
        installCamera();
        savePlaceAndAnswerPrompt(AlertDialog.BUTTON_POSITIVE);

        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        String high = ((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        assertTrue(high.endsWith("/Pictures/WhereIsMyCar/ParkedCarHighRes.jpg"));
        // The high-res path is already stored before any result arrives; the low-res path is the
        // same name with HighRes replaced by LowRes.
        assertEquals(high, prefs().getString(activity.getString(R.string.high_res_image_path_key), null));
        String low = high.replace("HighRes", "LowRes");
        assertEquals(low, prefs().getString(activity.getString(R.string.low_res_image_path_key), null));
        assertFalse(prefs().getBoolean(activity.getString(R.string.take_picture_key), true));

        takePhoto(capture.intent);
        // The result intent is empty, so the app must find the photo through its stored paths.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());

        BufferedImage lowRes = ImageIO.read(new File(low));
        // 800x600 is the 1600x1200 photo halved on each side; ImageIO ignores the EXIF tag, so
        // these are the stored pixel dimensions.
        assertEquals(800, lowRes.getWidth());
        assertEquals(600, lowRes.getHeight());
        List<Intent> scans = shadowOf(activity.getApplication()).getBroadcastIntents();
        // Two broadcasts, low-res first, then high-res, each carrying the file's URI as data.
        assertEquals(2, scans.size());
        assertEquals(Uri.fromFile(new File(low)), scans.get(0).getData());
        assertEquals(Uri.fromFile(new File(high)), scans.get(1).getData());
        assertTrue(prefs().getBoolean(activity.getString(R.string.show_picture_key), false));
        assertEquals(activity.getString(R.string.picture_saved_toast), ShadowToast.getTextOfLatestToast());
        Bitmap shown = ((BitmapDrawable) picture().getDrawable()).getBitmap();
        // The shown bitmap is 600 wide and 800 tall: the 800x600 low-res image turned by the 90
        // degree tag.
        assertEquals(600, shown.getWidth());
        assertEquals(800, shown.getHeight());
    }

    @Test
    public void pageUpdateShowsTheSavedPictureWithAGalleryLink() throws Exception {
        installCamera();
        savePlaceAndAnswerPrompt(AlertDialog.BUTTON_POSITIVE);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        takePhoto(capture);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // Clearing the view means the picture checked below must come from the page loading the
        // saved file again.
        picture().setImageDrawable(null);

        selectTab(0);
        selectTab(1);

        // Height 800 means the rotated low-res image was loaded again.
        assertEquals(800, ((BitmapDrawable) picture().getDrawable()).getBitmap().getHeight());
        picture().performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertEquals("image/*", gallery.getType());
    }

    @Test
    public void promptNoHidesThePicture() {
        // show_picture starts true, so the assertion below proves the negative answer cleared it.
        prefs().edit().putBoolean(activity.getString(R.string.show_picture_key), true).commit();
        savePlaceAndAnswerPrompt(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(prefs().getBoolean(activity.getString(R.string.show_picture_key), true));

        selectTab(1);

        // No capture is started on the picture page, and the image view holds the gray placeholder
        // resource instead.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(R.drawable.gray_png, shadowOf(picture().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void takePictureButtonNeedsACameraAndReportsACancelledCapture() {
        selectTab(1);
        activity.findViewById(R.id.takePictureButton).performClick();
        assertEquals(activity.getString(R.string.no_camera_toast), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        installCamera();
        activity.findViewById(R.id.takePictureButton).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result with no data must produce the failed-capture toast.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);

        assertEquals(activity.getString(R.string.failed_capture_picture_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoPathSurvivesRecreation() {
        installCamera();
        selectTab(1);
        activity.findViewById(R.id.takePictureButton).performClick();
        String path = prefs().getString(activity.getString(R.string.high_res_image_path_key), null);

        // recreate() destroys and rebuilds the activity; saveInstanceState then asks the new
        // instance for its state, so the path must have been restored into it and saved again
        // under mCurrentPhotoPath.
        controller.recreate();
        Bundle state = new Bundle();
        controller.saveInstanceState(state);

        assertEquals(path, state.getString("mCurrentPhotoPath"));
    }
}
