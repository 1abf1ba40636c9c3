/*
 * Lets the user type two polynomials coefficient by coefficient on an in-app keypad, divides the
 * first by the second by long division in floating point, and shows the quotient and remainder as
 * text. Each plus button adds one coefficient field per degree, up to 15. Tapping or focusing a
 * field makes keyboard() record it as the target, so key() writes into it. The compute button runs
 * check(), polynomeErstellen() and rechnen() in that order. Coefficients live in 30-slot ZAHL
 * arrays indexed by degree, where degree -1 marks an absent slot; multiplikation, subtraktion and
 * maxGrad work on these arrays, and the display helpers print values as decimals or fractions with
 * superscript exponents.
 */
package obnevik.philipp.aol.com.polynomdivision;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

public class MainActivity extends AppCompatActivity {

    /**
     * check is 0 before parsing, 1 after a dividend coefficient was read and 2 once any divisor
     * coefficient was read; rechnen divides only when it is 2. The two counters hand out ids to
     * new dividend and divisor fields. They start at 0 and rise with aktPoly and aktTeilerPoly, so
     * each field's id equals its array index and its degree.
     */
    private int check, fortlaufendeId1, fortlaufendeId2;
    private LinearLayout layoutPoly;
    private LinearLayout layoutTeilerPoly;
    private EditText polynomView[];         //EditTexts für Dividentenpolynom
    private EditText teilerPolynomView[];    //EditTexts für Divisorpolynom
    private TextView gradPolynomView[];     //TextViews für Gradausgabe
    private TextView gradTeilerPolynomView[];
    private TextView ergebnisView;          //TextView für Ergebnisausgabe
    private TextView restView;              //TextView für Restausgabe
    private Button plusPolynom, plusTeilerPolynom, rechnen, neu;
    private int aktPoly, aktTeilerPoly;     //Anzahl der derzeitigen EditTexts
    /**
     * Coefficient arrays are indexed by degree; a slot whose ZAHL has degree -1 counts as absent,
     * which maxGrad and the display loops rely on.
     */
    private ZAHL polynom[];                 //Dividentenpolynom
    private ZAHL teilerPolynom[];
    private ZAHL ergebnisPolynom[];        //Derzeitiges Ergebnispolynom
    private ZAHL restPolynom[];

    private LinearLayout keyboard;
    private Button key[];
    /**
     * Array index of the field the keypad edits, and which array it belongs to (1 dividend, 2
     * divisor); keyboard() sets both before key() uses them.
     */
    private int ausgewaehlteView;
    private int ausgewaehltesPolynom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        check = 0;
        fortlaufendeId1 = 0;
        fortlaufendeId2 = 0;

        layoutPoly = findViewById(R.id.linearLayout1);
        layoutTeilerPoly = findViewById(R.id.linearLayout2);

        // Input views are capped at 15 per polynomial, matching the aktPoly != 15 guards on the
        // plus buttons, so entered degrees run from 0 to 14.
        polynomView = new EditText[15];
        teilerPolynomView = new EditText[15];
        gradPolynomView = new TextView[15];
        gradTeilerPolynomView = new TextView[15];

        polynom = new ZAHL[30];
        teilerPolynom = new ZAHL[30];
        ergebnisPolynom = new ZAHL[30];
        restPolynom = new ZAHL[30];

        aktPoly = 0;
        aktTeilerPoly = 0;

        keyboard = findViewById(R.id.keyboard);

        key = new Button[16];
        key[0] = findViewById(R.id.b1);
        key[1] = findViewById(R.id.b2);
        key[2] = findViewById(R.id.b3);
        key[3] = findViewById(R.id.b4);
        key[4] = findViewById(R.id.b5);
        key[5] = findViewById(R.id.b6);
        key[6] = findViewById(R.id.b7);
        key[7] = findViewById(R.id.b8);
        key[8] = findViewById(R.id.b9);
        key[9] = findViewById(R.id.b10);
        key[10] = findViewById(R.id.b11);
        key[11] = findViewById(R.id.b12);
        key[12] = findViewById(R.id.b13);
        key[13] = findViewById(R.id.b14);
        key[14] = findViewById(R.id.b15);
        key[15] = findViewById(R.id.b16);

        View.OnClickListener okl = new View.OnClickListener() {
            public void onClick(View v) {
                key(v.getId());
            }
        };

        // Each keypad button gets the id i+1, so key() receives 1 to 16 and its cases refer to
        // button positions rather than printed digits. key[] must be filled before this loop,
        // because the layout ids are replaced here.
        for (int i = 0; i < 16; i++) {
            key[i].setOnClickListener(okl);
            key[i].setId(i + 1);
        }
        ergebnisView = findViewById(R.id.editText2);
        restView = findViewById(R.id.editText3);

        plusPolynom = findViewById(R.id.button1);
        plusPolynom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // aktPoly is both the new field's index and its degree; once 15 fields exist the
                // tap is ignored.
                if (aktPoly != 15)
                    createPolynom(aktPoly);
            }
        });

        plusTeilerPolynom = findViewById(R.id.button2);
        plusTeilerPolynom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (aktTeilerPoly != 15)
                    createTeilerPolynom(aktTeilerPoly);
            }
        });

        rechnen = findViewById(R.id.button);
        rechnen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // check() first rejects fields ending in '/' or '-'; polynomeErstellen then
                // rebuilds the arrays and the check flag that rechnen reads.
                if (check()) {

                    polynomeErstellen();

                    rechnen();
                }
                else {
                    // rechnen is skipped here, so the views keep the previous result.
                    Toast t = Toast.makeText(getApplicationContext(), R.string.error3, Toast.LENGTH_SHORT);
                    t.show();
                }
            }
        });

        neu = findViewById(R.id.button3);
        neu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Restarting the activity with its own intent discards all fields, arrays and
                // counters, giving an empty form.
                finish();
                startActivity(getIntent());
            }
        });

        // INVISIBLE rather than GONE keeps the keypad's space in the layout; it appears once a
        // coefficient field is tapped or focused.
        keyboard.setVisibility(View.INVISIBLE);
    }

    //Erstellung eines einzelnen Koeffizienten
    private void createPolynom(int i) {

        polynomView[i] = new EditText(this);
        polynomView[i].setMinEms(3);
        // Without a key listener the system keyboard cannot edit the field, so its text changes
        // only through key().
        polynomView[i].setKeyListener(null);
        // The id equals i because the counter and aktPoly both start at 0 and rise together; key()
        // indexes polynomView by this id.
        polynomView[i].setId(fortlaufendeId1++);
        polynomView[i].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                keyboard(v.getId(), 1);
            }
        });
        // Focus also opens the keypad, so moving between fields retargets it without a second tap.
        polynomView[i].setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true)
                    keyboard(v.getId(), 1);
            }
        });
        gradPolynomView[i] = new TextView(this);
        // The first field is the constant and gets an empty label; later fields show x with
        // exponent i followed by a plus, e.g. i=2 shows x with a superscript 2.
        if (aktPoly != 0) {
            gradPolynomView[i].setText("    x" + unicode(i) + "   + ");
            gradPolynomView[i].setTextSize(20);
        }

        // Inserting the field at 0 and its label at 1, then moving the plus button back to the
        // front, yields [+][coef i][x^i +][coef i-1]..., so degrees fall from left to right down
        // to the constant.
        layoutPoly.addView(polynomView[i], 0);
        layoutPoly.addView(gradPolynomView[i], 1);
        layoutPoly.removeView(plusPolynom);
        layoutPoly.addView(plusPolynom, 0);

        // The count rises only after the view is placed, because it is the next field's index and
        // degree.
        aktPoly++;
    }

    //Erstellung eines einzelnen Koeffizienten des Teilerpolynoms
    private void createTeilerPolynom(int i) {

        // Mirrors createPolynom for the divisor row, with its own id counter, arrays and plus
        // button, and tags keypad input with 2.
        teilerPolynomView[i] = new EditText(this);
        teilerPolynomView[i].setMinEms(3);
        teilerPolynomView[i].setKeyListener(null);
        teilerPolynomView[i].setId(fortlaufendeId2++);
        gradTeilerPolynomView[i] = new TextView(this);
        teilerPolynomView[i].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                keyboard(v.getId(), 2);
            }
        });
        teilerPolynomView[i].setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true)
                    keyboard(v.getId(), 2);
            }
        });

        if (aktTeilerPoly != 0) {
            gradTeilerPolynomView[i].setText("    x" + unicode(i) + "   + ");
            gradTeilerPolynomView[i].setTextSize(20);
        }

        layoutTeilerPoly.addView(teilerPolynomView[i], 0);
        layoutTeilerPoly.addView(gradTeilerPolynomView[i], 1);
        layoutTeilerPoly.removeView(plusTeilerPolynom);
        layoutTeilerPoly.addView(plusTeilerPolynom, 0);

        aktTeilerPoly++;
    }

    //Ausführung des Algorithmus
    public void rechnen() {
        // check is 2 only if polynomeErstellen read at least one divisor coefficient; without a
        // divisor nothing is computed.
        if (check != 2) {
            Toast t = Toast.makeText(MainActivity.this, R.string.error2, Toast.LENGTH_SHORT);
            t.show();
        } else {
            // This warning does not stop the method: the loop below then never runs, so the
            // quotient stays empty and the remainder shows the dividend unchanged.
            if (maxGrad(polynom) < maxGrad(teilerPolynom)) {
                Toast t = Toast.makeText(MainActivity.this, R.string.error1, Toast.LENGTH_SHORT);
                t.show();
            }
            // After this reset the next run depends on polynomeErstellen finding a divisor again.
            // Clearing both views lets the display code tell the first term (empty view) from
            // later ones.
            check = 0;
            ergebnisView.setText("");
            restView.setText("");
            // h holds one quotient term at a time and is reused each step; only its values are
            // copied into ergebnisPolynom.
            ZAHL h = new ZAHL(0, 0);
            ZAHL hilfe[] = new ZAHL[30];
            int i;
            for (i = 0; i < 30; i++) {
                hilfe[i] = new ZAHL(0, -1);
            }
            // This copies references, so restPolynom shares its ZAHL objects with polynom, and the
            // in-place subtraction below changes polynom's entries too; polynomeErstellen rebuilds
            // both before each run.
            for (i = 0; i < 30; i++) {
                restPolynom[i] = polynom[i];
            }

            // Each step divides the remainder's leading coefficient by the divisor's to get a term
            // whose degree is the difference, then subtracts divisor times that term. subtraktion
            // clears the leading slot, so the top degree falls each pass until it is below the
            // divisor's, or -1 when nothing is left. Example: (x²+3x+2)/(x+1) gives h=x and
            // remainder 2x+2, then h=2 and an empty remainder, so the quotient is x+2.
            while (maxGrad(restPolynom) >= maxGrad(teilerPolynom)) { //Polynomdivision wird ausgeführt
                h.setGrad(maxGrad(restPolynom) - maxGrad(teilerPolynom));
                h.setZahl(restPolynom[maxGrad(restPolynom)].getZahl() / teilerPolynom[maxGrad(teilerPolynom)].getZahl());

                // Successive quotient terms have strictly falling degrees, so slot h.grad is still
                // absent when this pass starts; the else branch writes h into it, and after the
                // pass it holds h's coefficient and degree.
                for (i = 0; i < 30; i++) {
                    if (ergebnisPolynom[i].getGrad() == h.getGrad()) {
                        ergebnisPolynom[i].setZahl(ergebnisPolynom[i].getZahl() + h.getZahl());
                    } else {
                        ergebnisPolynom[h.getGrad()].setZahl(h.getZahl());
                        ergebnisPolynom[h.getGrad()].setGrad(h.getGrad());
                    }
                }

                // subtraktion changes restPolynom in place and returns that same array, so the
                // copy loop writes each slot back onto itself.
                hilfe = subtraktion(restPolynom, multiplikation(teilerPolynom, h));
                for (i = 0; i < 30; i++) {
                    restPolynom[i] = hilfe[i];
                }
            }
            // Degrees 29 down to 1 are printed here, quotient and remainder into separate views.
            // The constant follows after the loop because it has no x. A term in an empty view
            // gets only a leading space; a later positive term gets "+", and a later negative one
            // gets "+" with the term in parentheses, e.g. " 1 x²  +  (-3 x)  ".
            for (i = 29; i >= 1; i--) { //Ergebnis- und Restpolynom werden im TextView ausgegeben
                if (ergebnisPolynom[i].getGrad() != -1) { //Ergebnispolynom wird ausgegeben
                    if (ergebnisView.getText().length() == 0) {
                        // needBruch chooses a fraction such as "(1/3)" for coefficients with more
                        // than three decimals; otherwise isint prints an integer or up to six
                        // decimals.
                        if (needBruch(ergebnisPolynom[i].getZahl())) {
                            ergebnisView.setText(" " + getBruch(ergebnisPolynom[i].getZahl()) + " x" + unicode(ergebnisPolynom[i].getGrad()) + "  ");
                        } else {
                            ergebnisView.setText(" " + isint(ergebnisPolynom[i].getZahl()).format(ergebnisPolynom[i].getZahl()) + " x" + unicode(ergebnisPolynom[i].getGrad()) + "  ");
                        }
                    } else {
                        // The sign decides only whether the term is wrapped in parentheses; a
                        // leading term is printed with its own minus and no parentheses.
                        if (ergebnisPolynom[i].getZahl() > 0) {
                            if (needBruch(ergebnisPolynom[i].getZahl())) {
                                ergebnisView.setText(ergebnisView.getText().toString() + "+  " + getBruch(ergebnisPolynom[i].getZahl()) + " x" + unicode(ergebnisPolynom[i].getGrad()) + "  ");
                            } else {
                                ergebnisView.setText(ergebnisView.getText().toString() + "+  " + isint(ergebnisPolynom[i].getZahl()).format(ergebnisPolynom[i].getZahl()) + " x" + unicode(ergebnisPolynom[i].getGrad()) + "  ");
                            }
                        } else {
                            if (needBruch(ergebnisPolynom[i].getZahl()))
                                ergebnisView.setText(ergebnisView.getText().toString() + "+  (" + getBruch(ergebnisPolynom[i].getZahl()) + " x" + unicode(ergebnisPolynom[i].getGrad()) + ")  ");
                            else {
                                ergebnisView.setText(ergebnisView.getText().toString() + "+  (" + isint(ergebnisPolynom[i].getZahl()).format(ergebnisPolynom[i].getZahl()) + " x" + unicode(ergebnisPolynom[i].getGrad()) + ")  ");
                            }
                        }
                    }
                }

                // The remainder is formatted with the same rules; after a full division it holds
                // only degrees below the divisor's.
                if (restPolynom[i].getGrad() != -1) { //Restpolynom wird ausgegeben
                    if (restView.getText().length() == 0) {
                        if (needBruch(restPolynom[i].getZahl())) {
                            restView.setText(" " + getBruch(restPolynom[i].getZahl()) + " x" + unicode(restPolynom[i].getGrad()) + "  ");
                        } else {
                            restView.setText(" " + isint(restPolynom[i].getZahl()).format(restPolynom[i].getZahl()) + " x" + unicode(restPolynom[i].getGrad()) + "  ");
                        }
                    } else {
                        if (restPolynom[i].getZahl() > 0) {
                            if (needBruch(restPolynom[i].getZahl())) {
                                restView.setText(restView.getText().toString() + "+  " + getBruch(restPolynom[i].getZahl()) + " x" + unicode(restPolynom[i].getGrad()) + "  ");
                            } else {
                                restView.setText(restView.getText().toString() + "+  " + isint(restPolynom[i].getZahl()).format(restPolynom[i].getZahl()) + " x" + unicode(restPolynom[i].getGrad()) + "  ");
                            }
                        } else {
                            if (needBruch(restPolynom[i].getZahl()))
                                restView.setText(restView.getText().toString() + "+  (" + getBruch(restPolynom[i].getZahl()) + " x" + unicode(restPolynom[i].getGrad()) + ")  ");
                            else {
                                restView.setText(restView.getText().toString() + "+  (" + isint(restPolynom[i].getZahl()).format(restPolynom[i].getZahl()) + " x" + unicode(restPolynom[i].getGrad()) + ")  ");
                            }
                        }
                    }
                }
            }
            // The constant goes out last without an x suffix; if the view is still empty, the
            // whole polynomial is just this constant.
            if (ergebnisPolynom[0].getGrad() != -1) { //Konstante des Ergebnispolynoms
                if (ergebnisView.getText().length() == 0) {
                    if (needBruch(ergebnisPolynom[0].getZahl())) {
                        ergebnisView.setText(" " + getBruch(ergebnisPolynom[0].getZahl()));
                    } else {
                        ergebnisView.setText(" " + isint(ergebnisPolynom[0].getZahl()).format(ergebnisPolynom[0].getZahl()));
                    }
                } else {
                    if (ergebnisPolynom[0].getZahl() > 0) {
                        if (needBruch(ergebnisPolynom[0].getZahl())) {
                            ergebnisView.setText(ergebnisView.getText().toString() + "+  " + getBruch(ergebnisPolynom[0].getZahl()));
                        } else {
                            ergebnisView.setText(ergebnisView.getText().toString() + "+  " + isint(ergebnisPolynom[0].getZahl()).format(ergebnisPolynom[0].getZahl()));
                        }
                    } else {
                        if (needBruch(ergebnisPolynom[0].getZahl()))
                            ergebnisView.setText(ergebnisView.getText().toString() + "+  (" + getBruch(ergebnisPolynom[0].getZahl()) + ")");
                        else {
                            ergebnisView.setText(ergebnisView.getText().toString() + "+  (" + isint(ergebnisPolynom[0].getZahl()).format(ergebnisPolynom[0].getZahl()) + ")");
                        }
                    }
                }
            }
            // A remainder that is all absent slots leaves restView empty, which is how an exact
            // division shows.
            if (restPolynom[0].getGrad() != -1) { //Konstante des Restpolynoms
                if (restView.getText().length() == 0) {
                    if (needBruch(restPolynom[0].getZahl())) {
                        restView.setText(" " + getBruch(restPolynom[0].getZahl()));
                    } else {
                        restView.setText(" " + isint(restPolynom[0].getZahl()).format(restPolynom[0].getZahl()));
                    }
                } else {
                    if (restPolynom[0].getZahl() > 0) {
                        if (needBruch(restPolynom[0].getZahl())) {
                            restView.setText(restView.getText().toString() + "+  " + getBruch(restPolynom[0].getZahl()));
                        } else {
                            restView.setText(restView.getText().toString() + "+  " + isint(restPolynom[0].getZahl()).format(restPolynom[0].getZahl()));
                        }
                    } else {
                        if (needBruch(restPolynom[0].getZahl()))
                            restView.setText(restView.getText().toString() + "+  (" + getBruch(restPolynom[0].getZahl()) + ")");
                        else {
                            restView.setText(restView.getText().toString() + "+  (" + isint(restPolynom[0].getZahl()).format(restPolynom[0].getZahl()) + ")");
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a new array holding x times the single term h: each present slot of degree d moves
     * to d plus h's degree, with the coefficients multiplied; x is left unchanged. In rechnen the
     * indices stay below 30 because h's degree is the remainder's top degree minus the divisor's,
     * so the largest product degree equals the remainder's top degree.
     */
    private ZAHL[] multiplikation(ZAHL x[], ZAHL h) {
        ZAHL ausgabe[] = new ZAHL[30];
        int i;
        for (i = 0; i < 30; i++) {
            ausgabe[i] = new ZAHL(0, -1);
        }

        for (i = 0; i < 30; i++) {
            // Absent slots are skipped so their placeholders don't land in the product.
            if (x[i].getGrad() != -1) {
                ausgabe[x[i].getGrad() + h.getGrad()].setZahl(x[i].getZahl() * h.getZahl());
                ausgabe[x[i].getGrad() + h.getGrad()].setGrad(x[i].getGrad() + h.getGrad());
            }
        }
        return ausgabe;
    }

    /**
     * Subtracts y from x slot by slot, writes into x and returns x itself. Absent slots of y were
     * created with value 0, so they subtract nothing.
     */
    private ZAHL[] subtraktion(ZAHL x[], ZAHL y[]) {
        for (int i = 0; i < 30; i++) {
            x[i].setZahl(x[i].getZahl() - y[i].getZahl());
            // Math.round of the value times 1e9 is 0 for magnitudes below 5e-10, so floating error
            // left from fractions like 1/3 still clears the leading slot and lets the division
            // loop end. Every other slot gets its index as its degree.
            if (x[i].getZahl() == 0 || Math.round(x[i].getZahl() * 1000000000) == 0) {
                x[i].setGrad(-1);
            } else {
                x[i].setGrad(i);
            }
        }
        return x;
    }

    /**
     * Scans down from slot 29 and returns the first index whose degree is not -1. If every slot is
     * absent the loop ends with i at -1, so an empty polynomial has degree -1 and compares below
     * any real one.
     */
    private int maxGrad(ZAHL x[]) {
        int i;
        for (i = 29; i >= 0; i--) {
            if (x[i].getGrad() != -1) {
                return i;
            }
        }
        return i;
    }

    /**
     * All four arrays get fresh absent slots first, so values from an earlier run never carry
     * over. Field i becomes the coefficient of x^i; "3/4" is split at the slash and stored as
     * 0.75.
     */
    private void polynomeErstellen() throws NumberFormatException { //Polynome werden 'erstellt', dh. aus den EditTexts ausgelesen
        int i;
        for (i = 0; i < 30; i++) {
            polynom[i] = new ZAHL(0, -1);
            teilerPolynom[i] = new ZAHL(0, -1);
            ergebnisPolynom[i] = new ZAHL(0, -1);
            restPolynom[i] = new ZAHL(0, -1);
        }

        try {
            for (i = 0; i < aktPoly; i++) { //Einlesen Dividentenpolynom
                if (polynomView[i].getText().length() != 0) { //Falls EditText für Koeffizient != "" dann wird aktuelles Koeffizient eingelesen
                    if (polynomView[i].getText().toString().contains("/")) {
                        String s[] = polynomView[i].getText().toString().split("/");
                        // key() allows one slash and check() rejects a trailing one, so a fraction
                        // splits into exactly two parts here.
                        double zahl1 = Double.valueOf(s[0]);
                        double zahl2 = Double.valueOf(s[1]);
                        polynom[i].newZahl(zahl1 / zahl2, i);
                        // check becomes 1 for each dividend value read; the divisor loop later
                        // raises it to 2, so 2 means at least one divisor coefficient was read.
                        check = 1;
                    } else {
                        polynom[i].newZahl(Double.valueOf(polynomView[i].getText().toString()), i);
                        check = 1;
                    }
                } else {
                    // This branch is reached only for empty fields, so the first test is always
                    // true and the slot stays absent.
                    if ((polynomView[i].getText().length() == 0) || (Double.valueOf(polynomView[i].getText().toString()) == 0)) {
                        polynom[i].newZahl(0, -1); //Falls EditText leer oder Koeffizient = 0 wird Koeffizient auf 0 und Grad auf -1 gesetzt
                    }
                }
                // Another shared reference; rechnen refills restPolynom from polynom before
                // dividing anyway.
                restPolynom[i] = polynom[i];
            }
            for (i = 0; i < aktTeilerPoly; i++) { //Einlesen Divisorpolynom (Teiler)
                if (teilerPolynomView[i].getText().length() != 0) {
                    if (teilerPolynomView[i].getText().toString().contains("/")) {
                        String s[] = teilerPolynomView[i].getText().toString().split("/");
                        double zahl1 = Double.valueOf(s[0]);
                        double zahl2 = Double.valueOf(s[1]);
                        teilerPolynom[i].newZahl(zahl1 / zahl2, i);
                        check = 2;
                    } else {
                        teilerPolynom[i].newZahl(Double.valueOf(teilerPolynomView[i].getText().toString()), i);
                        check = 2;
                    }
                } else {
                    if ((teilerPolynomView[i].getText().length() == 0) || (Double.valueOf(teilerPolynomView[i].getText().toString()) == 0)) {
                        teilerPolynom[i].newZahl(0, -1);
                    }
                }
            }
        } catch (NumberFormatException e) { //Bei nicht vorhandener Zahl wird Exception gefangen und Fehlermeldung angezeigt
            // A parse failure stops reading at that field and leaves the remaining slots absent.
            // The caller still runs rechnen with whatever was read and the check value set so far.
            Toast t = Toast.makeText(MainActivity.this, "fehler", Toast.LENGTH_SHORT);
            t.show();
        }

    }

    /**
     * Gives the exponent text for a degree: empty for 0 and 1 (constant and plain x), one
     * superscript digit for 2 to 9, two superscript digits for 10 to 15, and empty for anything
     * else.
     */
    private String unicode(int i) { //Codes der Hochzahlen zum Anzeigen des Grades in der TextView
        String s;
        switch (i) {
            case 0:
                s = "";
                break;
            case 1:
                s = "";
                break;
            case 2:
                s = "\u00B2";
                break;
            case 3:
                s = "\u00B3";
                break;
            case 4:
                s = "\u2074";
                break;
            case 5:
                s = "\u2075";
                break;
            case 6:
                s = "\u2076";
                break;
            case 7:
                s = "\u2077";
                break;
            case 8:
                s = "\u2078";
                break;
            case 9:
                s = "\u2079";
                break;
            case 10:
                s = "\u00B9\u2070";
                break;
            case 11:
                s = "\u00B9\u00B9";
                break;
            case 12:
                s = "\u00B9\u00B2";
                break;
            case 13:
                s = "\u00B9\u00B3";
                break;
            case 14:
                s = "\u00B9\u2074";
                break;
            case 15:
                s = "\u00B9\u2075";
                break;
            default:
                s = "";
                break;
        }
        return s;
    }

    /**
     * Whole numbers use a pattern with no decimals, e.g. 2.0 prints as "2"; others print up to six
     * decimals without trailing zeros, e.g. 0.125 as "0.125".
     */
    private DecimalFormat isint(double x) {
        DecimalFormat format;
        if (x % 1 == 0) {
            format = new DecimalFormat("0");
        } else {
            format = new DecimalFormat("#.######");
        }
        return format;
    }

    /**
     * True when the value has digits past the third decimal place: 1/3 times 1000 is 333.33..., so
     * it becomes a fraction, while 0.25 gives 250 and stays a decimal.
     */
    private boolean needBruch(double zahl) {
        if ((zahl * 1000) % 1 != 0)
            return true;
        else
            return false;
    }

    /**
     * Finds the smallest positive n for which zahl times n lies within 1e-6 of an integer, and
     * returns that integer over n in parentheses. The loop sets k to zahl·(i+1) and count to i+1,
     * so on exit k equals zahl·count. Example: 1/3 tries 0.333, then 0.667, then 1.0 at count 3,
     * giving "(1/3)"; -2.5 gives "(-5/2)". A value already near an integer returns it over 1.
     */
    private String getBruch(double zahl) {
        double k = zahl;
        int zaehler;
        int nenner;
        int count = 0;
        if (Math.abs(Math.round(k) - k) >= 0.000001) {
            for (int i = 0; Math.abs(Math.round(k) - k) >= 0.000001; i++) {
                k = zahl * (i + 1);
                count++;
            }
            zaehler = (int) Math.round(k);
            nenner = count;
        } else {
            zaehler = (int) Math.round(zahl);
            nenner = 1;
        }
        return "(" + zaehler + "/" + nenner + ")";
    }

    /**
     * Shows the keypad and records the target field; id is the array index, as set in
     * createPolynom. Any other polynom value leaves the previous target in place.
     */
    private void keyboard(int id, int polynom) {
        keyboard.setVisibility(View.VISIBLE);
        ausgewaehlteView = id;
        if (polynom == 1) {
            ausgewaehltesPolynom = 1;
        }
        if (polynom == 2) {
            ausgewaehltesPolynom = 2;
        }
    }

    /**
     * index is the button id from onCreate, 1 to 16. Key 4 hides the keypad whatever the target.
     * Keys 1–3, 5–7 and 9–11 append digits 1 to 9; 8 deletes the last character, 12 adds a point,
     * 13 a slash and 14 a zero, 15 toggles the sign and 16 computes. Until a field is tapped
     * ausgewaehltesPolynom is 0, so only key 4 has an effect.
     */
    private void key(int index) {
        if (index == 4) {
            keyboard.setVisibility(View.INVISIBLE);
        } else if (ausgewaehltesPolynom == 1) {
            switch (index) {
                case 1:
                    polynomView[ausgewaehlteView].setText(polynomView[ausgewaehlteView].getText() + "1");
                    break;

                case 2:
                    polynomView[ausgewaehlteView].setText(polynomView[ausgewaehlteView].getText() + "2");
                    break;

                case 3:
                    polynomView[ausgewaehlteView].setText(polynomView[ausgewaehlteView].getText() + "3");
                    break;
                case 5:
                    polynomView[ausgewaehlteView].setText(polynomView[ausgewaehlteView].getText() + "4");
                    break;

                case 6:
                    polynomView[ausgewaehlteView].setText(polynomView[ausgewaehlteView].getText() + "5");
                    break;

                case 7:
                    polynomView[ausgewaehlteView].setText(polynomView[ausgewaehlteView].getText() + "6");
                    break;
                case 8:
                    // Deletes the last character; empty text is left as it is.
                    if (polynomView[ausgewaehlteView].getText().length() != 0) {
                        polynomView[ausgewaehlteView].setText(polynomView[ausgewaehlteView].getText().toString().substring(0, polynomView[ausgewaehlteView].length() - 1));
                    }
                    break;
                case 9:
                    polynomView[ausgewaehlteView].setText(polynomView[ausgewaehlteView].getText() + "7");
                    break;
                case 10:
                    polynomView[ausgewaehlteView].setText(polynomView[ausgewaehlteView].getText() + "8");
                    break;
                case 11:
                    polynomView[ausgewaehlteView].setText(polynomView[ausgewaehlteView].getText() + "9");
                    break;
                case 12:
                    // A point is added only once, never to empty text, never right after a leading
                    // minus and never into a fraction, so a field holds a decimal or a fraction,
                    // e.g. "2.5" or "5/2" but not "2.5/2".
                    if (!polynomView[ausgewaehlteView].getText().toString().contains(".") && polynomView[ausgewaehlteView].getText().length() != 0) {
                        if ('-' != (polynomView[ausgewaehlteView].getText().toString().charAt(polynomView[ausgewaehlteView].length() - 1))) {
                            if (!polynomView[ausgewaehlteView].getText().toString().contains("/")) {
                                polynomView[ausgewaehlteView].setText(polynomView[ausgewaehlteView].getText() + ".");
                            }
                        }
                    }
                    break;
                case 13:
                    // A slash is allowed once, only after a digit and never in a decimal; check()
                    // rejects a field that still ends in the slash.
                    if (!polynomView[ausgewaehlteView].getText().toString().contains("/") && polynomView[ausgewaehlteView].getText().length() != 0) {
                        if ('-' != (polynomView[ausgewaehlteView].getText().toString().charAt(polynomView[ausgewaehlteView].length() - 1))) {
                            if (!polynomView[ausgewaehlteView].getText().toString().contains(".")) {
                                polynomView[ausgewaehlteView].setText(polynomView[ausgewaehlteView].getText() + "/");
                            }
                        }
                    }
                    break;
                case 14:
                    // Zero cannot start a field or directly follow the slash or minus, so "0",
                    // "-0" and "3/0" can't be typed, while "10" and "3/10" can.
                    if (polynomView[ausgewaehlteView].getText().length() != 0) {
                        if ('/' != (polynomView[ausgewaehlteView].getText().toString().charAt(polynomView[ausgewaehlteView].length() - 1)) && '-' != (polynomView[ausgewaehlteView].getText().toString().charAt(polynomView[ausgewaehlteView].length() - 1))) {
                            polynomView[ausgewaehlteView].setText(polynomView[ausgewaehlteView].getText() + "0");
                        }
                    }
                    break;
                case 15:
                    // The minus is only ever placed at position 0, so dropping the first character
                    // removes it; e.g. "5" becomes "-5" and then "5" again.
                    if (!polynomView[ausgewaehlteView].getText().toString().contains("-")) {
                        polynomView[ausgewaehlteView].setText("-" + polynomView[ausgewaehlteView].getText());
                    } else if (polynomView[ausgewaehlteView].getText().toString().contains("-")) {
                        polynomView[ausgewaehlteView].setText(polynomView[ausgewaehlteView].getText().toString().substring(1, polynomView[ausgewaehlteView].length()));
                    }
                    break;
                case 16:
                    // performClick runs the compute listener, including check() and its error
                    // toast, just as tapping the button does.
                    rechnen.performClick();
                    keyboard.setVisibility(View.INVISIBLE);
                    break;
            }
        } else if (ausgewaehltesPolynom == 2) {
            // Same keypad rules as for the dividend, applied to the selected divisor field.
            switch (index) {
                case 1:
                    teilerPolynomView[ausgewaehlteView].setText(teilerPolynomView[ausgewaehlteView].getText() + "1");
                    break;

                case 2:
                    teilerPolynomView[ausgewaehlteView].setText(teilerPolynomView[ausgewaehlteView].getText() + "2");
                    break;

                case 3:
                    teilerPolynomView[ausgewaehlteView].setText(teilerPolynomView[ausgewaehlteView].getText() + "3");
                    break;
                case 5:
                    teilerPolynomView[ausgewaehlteView].setText(teilerPolynomView[ausgewaehlteView].getText() + "4");
                    break;

                case 6:
                    teilerPolynomView[ausgewaehlteView].setText(teilerPolynomView[ausgewaehlteView].getText() + "5");
                    break;

                case 7:
                    teilerPolynomView[ausgewaehlteView].setText(teilerPolynomView[ausgewaehlteView].getText() + "6");
                    break;
                case 8:
                    if (teilerPolynomView[ausgewaehlteView].getText().length() != 0) {
                        teilerPolynomView[ausgewaehlteView].setText(teilerPolynomView[ausgewaehlteView].getText().toString().substring(0, teilerPolynomView[ausgewaehlteView].length() - 1));
                    }
                    break;
                case 9:
                    teilerPolynomView[ausgewaehlteView].setText(teilerPolynomView[ausgewaehlteView].getText() + "7");
                    break;
                case 10:
                    teilerPolynomView[ausgewaehlteView].setText(teilerPolynomView[ausgewaehlteView].getText() + "8");
                    break;
                case 11:
                    teilerPolynomView[ausgewaehlteView].setText(teilerPolynomView[ausgewaehlteView].getText() + "9");
                    break;
                case 12:
                    if (!teilerPolynomView[ausgewaehlteView].getText().toString().contains(".") && teilerPolynomView[ausgewaehlteView].getText().length() != 0) {
                        if ('-' != (teilerPolynomView[ausgewaehlteView].getText().toString().charAt(teilerPolynomView[ausgewaehlteView].length() - 1))) {
                            if (!teilerPolynomView[ausgewaehlteView].getText().toString().contains("/")) {
                                teilerPolynomView[ausgewaehlteView].setText(teilerPolynomView[ausgewaehlteView].getText() + ".");
                            }
                        }
                    }
                    break;
                case 13:
                    if (!teilerPolynomView[ausgewaehlteView].getText().toString().contains("/") && teilerPolynomView[ausgewaehlteView].getText().length() != 0) {
                        if ('-' != (teilerPolynomView[ausgewaehlteView].getText().toString().charAt(teilerPolynomView[ausgewaehlteView].length() - 1))) {
                            if (!teilerPolynomView[ausgewaehlteView].getText().toString().contains(".")) {
                                teilerPolynomView[ausgewaehlteView].setText(teilerPolynomView[ausgewaehlteView].getText() + "/");
                            }
                        }
                    }
                    break;
                case 14:
                    if (teilerPolynomView[ausgewaehlteView].getText().length() != 0) {
                        if ('/' != (teilerPolynomView[ausgewaehlteView].getText().toString().charAt(teilerPolynomView[ausgewaehlteView].length() - 1))
                                && '-' != (teilerPolynomView[ausgewaehlteView].getText().toString().charAt(teilerPolynomView[ausgewaehlteView].length() - 1))) {
                            teilerPolynomView[ausgewaehlteView].setText(teilerPolynomView[ausgewaehlteView].getText() + "0");
                        }
                    }
                    break;
                case 15:
                    if (!teilerPolynomView[ausgewaehlteView].getText().toString().contains("-")) {
                        teilerPolynomView[ausgewaehlteView].setText("-" + teilerPolynomView[ausgewaehlteView].getText());
                    } else if (teilerPolynomView[ausgewaehlteView].getText().toString().contains("-")) {
                        teilerPolynomView[ausgewaehlteView].setText(teilerPolynomView[ausgewaehlteView].getText().toString().substring(1, teilerPolynomView[ausgewaehlteView].length()));
                    }
                    break;
                case 16:
                    rechnen.performClick();
                    keyboard.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Returns false if any non-empty field ends in '/' or '-', such as "3/" or "-", which could
     * not be read as a number. Empty fields pass and become absent slots. A trailing point as in
     * "3." also passes, since Double.valueOf accepts it.
     */
    public boolean check() {
        int i;
        for (i = 0; i < aktPoly; i++) {
            if (polynomView[i].getText().length() != 0) {
                if ('/' == (polynomView[i].getText().toString().charAt(polynomView[i].length() - 1)) || '-' == (polynomView[i].getText().toString().charAt(polynomView[i].length() - 1))) {
                    return false;
                }
            }

        }
        for (i = 0; i < aktTeilerPoly; i++) {
            if (teilerPolynomView[i].getText().length() != 0) {
                if ('/' == (teilerPolynomView[i].getText().toString().charAt(teilerPolynomView[i].length() - 1)) || '-' == (teilerPolynomView[i].getText().toString().charAt(teilerPolynomView[i].length() - 1))) {
                    return false;
                }
            }
        }
        return true;
    }
}
