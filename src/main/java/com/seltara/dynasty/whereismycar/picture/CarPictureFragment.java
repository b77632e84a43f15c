package com.seltara.dynasty.whereismycar.picture;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.seltara.dynasty.whereismycar.AppPreferences;
import com.seltara.dynasty.whereismycar.PhotoStateActivity;
import com.seltara.dynasty.whereismycar.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CarPictureFragment extends BaseFragment implements View.OnClickListener, MapCallback {

    final String logTag = "blah";
    final String emptyPath = "";
    private ImageView carPicView;
    private AppPreferences prefs;

    /**
     * Fragments are recreated through this empty constructor, so arguments travel in the bundle
     * set by newInstance.
     */
    public CarPictureFragment() {
    }

    protected void takePicture() {

        // Devices without a camera only get a toast and nothing is stored.
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.no_camera_toast), Toast.LENGTH_SHORT).show();
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PhotoStateActivity context = (PhotoStateActivity) getActivity();

            // If no app handles the capture intent, nothing happens and no file is created.
            if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    Toast.makeText(context, getActivity().getString(R.string.failed_save_picture_toast), Toast.LENGTH_SHORT).show();
                    photoFile = null;
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    // Request code 1 must match the check in onActivityResult.
                    startActivityForResult(takePictureIntent, 1);
                }
            }
        }
    }

    protected void scanSavedPictures() {
        // Both files are sent to the media scanner so they show up in the gallery.
        addToGallery(getLowResPath());
        addToGallery(getHighResPath());
    }

    /**
     * If a low resolution picture path is saved in the shared preferences, the file
     * exists and the preferences allow the user to see the picture, then show the
     * picture in the main view. Else show the gray placeholder image.
     */
    public void showPicture() {
        ImageView picture = (ImageView) getActivity().findViewById(R.id.carPicLocation);
        File f = new File(getLowResPath());

        // The preferences default to an empty path when no picture was ever taken, so that check
        // comes first; the file may also have been deleted since.
        if (!getLowResPath().equals(emptyPath) && f.exists() && prefs.isShowPicture()) {
            setGalleryLink();
            Bitmap bitmap = BitmapFactory.decodeFile(getLowResPath());
            bitmap = rotateBitmap(bitmap);
            carPicView.setImageBitmap(bitmap);
        } else {
            // Uses the activity lookup of the same view id that carPicView holds.
            picture.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gray_png));
        }
        Log.i(logTag, "Showing pic at: "+getLowResPath());
    }

    /**
     * Gets the EXIF orientation of the picture taken and rotates the bitmap accordingly.
     *
     * @param bitmap the bitmap to rotate
     * @return the fixed, rotated picture, or the picture as it is when that fails
     */
    public Bitmap rotateBitmap(Bitmap bitmap) {
        ExifInterface exif;
        Bitmap newBitmap = bitmap;
        try {
            exif = new ExifInterface(getHighResPath());
            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            int rotate = 0;
            // Only the three pure rotations are handled; mirrored, transposed or missing
            // orientations leave rotate at 0.
            if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotate += 90;
            } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotate += 180;
            } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotate += 270;
            }
            //Rotating Bitmap
            Matrix rotMat = new Matrix();
            rotMat.postRotate(rotate);
            // The low-res PNG written by saveLowResPicture carries no EXIF data, so the
            // orientation is always read from the high-res JPEG. Any exception leaves newBitmap
            // as the unrotated bitmap, which is returned to the caller.
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotMat, true);

        } catch (Exception e) { //if there is a problem, return the picture unrotated
        }

        return newBitmap;
    }

    public static CarPictureFragment newInstance(int sectionNumber) {
        CarPictureFragment fragment = new CarPictureFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_SECTION_NUMBER", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The order matters: showPicture reads the low-res file, so it must be written first,
            // and the show flag must be enabled before showPicture checks it.
            saveLowResPicture();
            scanSavedPictures(); // add picture to pictures gallery
            prefs.enableShowPicture();
            showPicture(); //sets new picture into the view.
            Toast.makeText(getActivity(), getActivity().getString(R.string.picture_saved_toast), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), getActivity().getString(R.string.failed_capture_picture_toast), Toast.LENGTH_SHORT).show();
        }
    }

    protected void addToGallery(String path) {
        Log.i(logTag, "Adding pic to gallary: "+path);

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        getActivity().sendBroadcast(mediaScanIntent);
    }

    //the take a picture button starts the camera
    @Override
    public void onClick(View v) {
        takePicture();
    }

    /**
     * Before the filename for the car picture is saved, it saves the picture in a scaled down format.
     * This way the gallery will save a high quality picture and the app will show a low quality pic.
     */
    private void saveLowResPicture() {
        Bitmap bitmap = BitmapFactory.decodeFile(getHighResPath());
        bitmap = scaleBitmap(bitmap, 800, 800);
        File destination = new File(getLowResPath());
        try {
            FileOutputStream out = new FileOutputStream(destination);
            // PNG is lossless, so the quality value 85 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            Log.e(logTag, "Error in resaving pic as low res", e);
        }
    }

    private File createImageFile() throws IOException {
        File image = null;
        Context c = getActivity();

        // The name is fixed, so each capture overwrites the previous picture in the same folder.
        String fileName = c.getString(R.string.file_save_name) + "HighRes.jpg"; //appended the "High" info for later reference
        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+
                                File.separator+c.getString(R.string.folder_save_location));
        // The folder under the public Pictures directory is created if needed before the file path
        // is built.
        path.mkdirs();
        image = new File(path + File.separator + fileName);

        ((PhotoStateActivity) getActivity()).setCurrentPhotoPath(image.getAbsolutePath());
        Log.i(logTag, "Created image file with this path: "+image.getAbsolutePath());
        saveHighResPath(image.getAbsolutePath());
        // Every "High" in the absolute path is replaced, including any in the folder name, so
        // ".../xHighRes.jpg" becomes ".../xLowRes.jpg".
        saveLowResPath(image.getAbsolutePath().replace("High", "Low"));
        return image;
    }

    private void saveHighResPath(String path) {
        // getPreferences is private to the host activity, so these paths are only visible to
        // fragments of that activity.
        SharedPreferences sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getActivity().getString(R.string.high_res_image_path_key), path);
        editor.commit();
    }

    private void saveLowResPath(String path) {
        SharedPreferences sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getActivity().getString(R.string.low_res_image_path_key), path);
        editor.commit();
    }

    final String getHighResPath() {
        SharedPreferences sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
        String defaultPic = "";
        return sharedPref.getString(getActivity().getString(R.string.high_res_image_path_key), defaultPic);
    }

    private String getLowResPath() {
        SharedPreferences sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
        String defaultPic = "";
        return sharedPref.getString(getActivity().getString(R.string.low_res_image_path_key), defaultPic);
    }

    private Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix m = new Matrix();
        // uniform scale so the picture fits into the wanted bounds
        float scale = Math.min((float) wantedWidth / height, (float) wantedHeight / width);
        m.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, m, false);
    }

    private void setGalleryLink() {
        Log.i(logTag, "Create hyperlink to gallery");

        carPicView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                ComponentName cn=new ComponentName("com.polar.Gallery","com.polar.Gallery.ImageGalleryActivity");
                intent.setComponent(cn);
                startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_picture, container, false);

        carPicView = (ImageView) rootView.findViewById(R.id.carPicLocation);

        Button picture = (Button) rootView.findViewById(R.id.takePictureButton);
        picture.setOnClickListener(this);

        prefs = new AppPreferences(getActivity());

        return rootView;
    }

    @Override
    public void onUpdate() {
        // The flag is cleared after starting the camera so a later update shows the picture
        // instead of opening the camera again.
        if (prefs.isTakePicture()) {
            Log.i(logTag, "Preparing to dispatchTakePictureIntent");
            takePicture();
            prefs.disableTakePicture();
        } else {
            showPicture();
        }

    }
}
