/*
 * Runs the whole app once against the replacement server and keeps a printout and a picture of the
 * first screen it reaches. The server must be up and its address published before the launcher is
 * followed, so the order of the first steps matters. Once the screen is up, its view tree is
 * walked twice: once for text and once, after a fixed 480x800 layout, for drawing.
 */
package abs.android.absoft.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.mlkit.common.internal.MlKitInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import servicio.Servidor;

/**
 * The program's start under Robolectric, its host here (README: mvn -B -q test -Dtest=Inicio):
 * the replacement server on a free loopback port, the host's parts, then the launcher followed to the
 * login screen, whose texts are printed and whose picture is saved as target/inicio.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Inicio {

    @Test
    public void arrancar() throws Exception {
        // Port 0 lets the system pick any free port, and the real one is read back through port()
        // wherever the address is needed.
        Servidor servidor = Servidor.start(0);
        // Set before the launcher is followed, so the property is already in place when the
        // screens start.
        System.setProperty("servidor", "127.0.0.1:" + servidor.port());
        // The ML Kit init provider is created and attached here, ahead of the launcher.
        Robolectric.setupContentProvider(MlKitInitProvider.class);
        MainActivity main = SplashScreenTest.arrancar();
        View raiz = main.getWindow().getDecorView();
        System.out.println("Servidor: http://127.0.0.1:" + servidor.port() + Servidor.SERVICIO_RES);
        System.out.println("Pantalla: " + main.getClass().getSimpleName());
        // Printed before the forced layout below, so the texts are those of the screen as it was
        // started.
        imprimir(raiz);
        // Both specs are EXACTLY, so the decor view takes the full 480x800 frame whatever its
        // content asks for; without measure and layout the views keep zero size and draw nothing.
        raiz.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        raiz.layout(0, 0, 480, 800);
        // ARGB_8888 uses four bytes per pixel: 480 × 800 × 4 = 1,536,000 bytes.
        Bitmap imagen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagen));
        try (FileOutputStream out = new FileOutputStream("target/inicio.png")) {
            // PNG is lossless, so the quality of 100 does not change the output.
            imagen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Imagen: target/inicio.png");
        servidor.stop();
    }

    /**
     * Depth-first walk; a view that is not VISIBLE (INVISIBLE or GONE) returns at once, so its
     * whole subtree is skipped.
     */
    private static void imprimir(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // The text is used when non-empty; otherwise the hint in parentheses, so a hint "X"
            // prints "(X)"; with neither, the view prints nothing.
            String texto = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "(" + t.getHint() + ")";
            if (!texto.isEmpty()) System.out.println("  [" + v.getClass().getSimpleName() + "] " + texto);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) imprimir(((ViewGroup) v).getChildAt(i));
        }
    }
}
