package com.yancy.gallerypick.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for GalleryPick (com.yancy.gallerypick), which no registry serves: open() lists the
 * image files of the device's pictures folder (Environment.DIRECTORY_PICTURES, newest first) in a
 * dialog. With single choice a tap picks the file; with multiple choice the paths already picked
 * start checked, at most maxSize can be checked, and 确定 hands them on. The callback gets the
 * absolute paths. There is no camera here: isOpenCamera opens the same list. From a test: put
 * files in that folder, then ShadowAlertDialog.getLatestAlertDialog(), shadowOf(dialog)
 * .clickOnItem(i), and for multiple choice getButton(BUTTON_POSITIVE).performClick().
 */
public class GalleryPick {
    private static final GalleryPick INSTANCE = new GalleryPick();
    private GalleryConfig config;

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig config) {
        this.config = config;
        return this;
    }

    /**
     * In this stub open only shows an AlertDialog built from the folder listing. GalleryPick
     * itself starts its own picker activity with a photo grid.
     */
    public void open(final Activity activity) {
        final GalleryConfig cfg = config;
        cfg.callBack.onStart();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir.listFiles();
        if (files == null && dir.exists()) {
            cfg.callBack.onError();
            cfg.callBack.onFinish();
            return;
        }
        final List<File> images = new ArrayList<>();
        for (File f : files == null ? new File[0] : files) {
            if (f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                images.add(f);
            }
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int c = Long.compare(b.lastModified(), a.lastModified());
                return c != 0 ? c : a.getName().compareTo(b.getName());
            }
        });
        String[] names = new String[images.size()];
        final boolean[] checked = new boolean[images.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = images.get(i).getName();
            checked[i] = cfg.pathList.contains(images.get(i).getAbsolutePath());
        }
        AlertDialog.Builder b = new AlertDialog.Builder(activity).setTitle("选择图片")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        cfg.callBack.onCancel();
                        cfg.callBack.onFinish();
                    }
                });
        if (images.isEmpty()) {
            b.setMessage("相册中没有图片");
        } else if (!cfg.multiSelect || cfg.maxSize <= 1) {
            b.setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    done(cfg, Arrays.asList(images.get(which)));
                }
            });
        } else {
            b.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface d, int which, boolean isChecked) {
                    int count = 0;
                    for (boolean c : checked) {
                        count += c ? 1 : 0;
                    }
                    if (isChecked && count > cfg.maxSize) {
                        checked[which] = false;
                        ((AlertDialog) d).getListView().setItemChecked(which, false);
                        Toast.makeText(activity, "最多选择" + cfg.maxSize + "张", Toast.LENGTH_SHORT).show();
                    }
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    List<File> picked = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            picked.add(images.get(i));
                        }
                    }
                    done(cfg, picked);
                }
            });
        }
        b.show();
    }

    private static void done(GalleryConfig cfg, List<File> files) {
        List<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getAbsolutePath());
        }
        cfg.callBack.onSuccess(paths);
        cfg.callBack.onFinish();
    }
}
