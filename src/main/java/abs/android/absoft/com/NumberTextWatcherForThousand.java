/*
 * Reformats an EditText after each edit: it strips existing commas, regroups the integer part in
 * threes, and writes back only when the text changes. It keeps the cursor the same distance from
 * the end, and removes itself around setText so its own write does not trigger it again. The sign
 * and everything from the first "." are kept untouched.
 */
package abs.android.absoft.com;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Agrupa los miles del número escrito con "," mientras se escribe ("." es el separador decimal).
 * trimCommaOfString quita las comas para volver al número.
 */
public class NumberTextWatcherForThousand implements TextWatcher {

    /**
     * The field this watcher writes back to; it must be the EditText it is attached to.
     */
    EditText editText;

    public NumberTextWatcherForThousand(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String texto = s.toString();
        if (texto.length() == 0) {
            return;
        }
        String formateado = getDecimalFormattedString(trimCommaOfString(texto));
        // Already grouped text ends here, which also stops the loop after the watcher's own write.
        if (formateado.equals(texto)) {
            return;
        }
        // Los dígitos a la derecha del cursor siguen a su derecha después de reagrupar.
        int despues = texto.length() - editText.getSelectionEnd();
        editText.removeTextChangedListener(this);
        editText.setText(formateado);
        int cursor = formateado.length() - despues;
        // Keeps the cursor inside 0 to length.
        if (cursor < 0) {
            cursor = 0;
        }
        if (cursor > formateado.length()) {
            cursor = formateado.length();
        }
        editText.setSelection(cursor);
        editText.addTextChangedListener(this);
    }

    private static String getDecimalFormattedString(String value) {
        String signo = "";
        // The leading minus is set aside so "-1234" becomes "-1,234" and not "-,1234".
        if (value.startsWith("-")) {
            signo = "-";
            value = value.substring(1);
        }
        String entero = value;
        String decimal = "";
        // Splits at the first '.', and decimal keeps the dot: "1234.5678" becomes "1,234.5678".
        int punto = value.indexOf('.');
        if (punto >= 0) {
            entero = value.substring(0, punto);
            decimal = value.substring(punto);
        }
        StringBuilder agrupado = new StringBuilder();
        int cuenta = 0;
        // Walks right to left and puts a comma before every fourth character: "1234567" becomes
        // "1,234,567".
        for (int i = entero.length() - 1; i >= 0; i--) {
            if (cuenta == 3) {
                agrupado.insert(0, ',');
                cuenta = 0;
            }
            agrupado.insert(0, entero.charAt(i));
            cuenta++;
        }
        return signo + agrupado + decimal;
    }

    public static String trimCommaOfString(String string) {
        // Returns the same string when it has no comma.
        if (string.contains(",")) {
            return string.replace(",", "");
        }
        return string;
    }
}
