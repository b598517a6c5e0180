package com.ixlelia.htx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixlelia.htx.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends OrderTestBase {

    @Test
    public void start() throws Exception {
        signIn();
        open(MainActivity.class, null);
        System.out.println(screen().replace('|', '\n'));
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/start.png"));
    }
}
