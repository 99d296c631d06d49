/*
 * Shows one chemical element's full data sheet in an activity opened with int extras "number" and
 * "type". onCreate builds a key prefix from the number and looks up string resources by name. For
 * each field it either writes a line whose label part is bold, through formatLabel, or hides the
 * row when getIdentifier returns 0. Each section keeps a counter that starts at its row count,
 * drops by one per missing row and hides the section at zero; those results feed two more counters
 * that control whether the top and bottom rows show and what right margins they use. Ionic
 * charges, electron shells, electron configuration and discovery years containing "-" are
 * rewritten before display, and onOptionsItemSelected closes the screen from the toolbar's Up
 * button.
 */
package galnolix.apps.periodictable.hd;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Locale;

/**
 * Holds no fields: all state lives in locals of onCreate, so each view is filled once per creation
 * and nothing in this class updates it afterwards.
 */
public class ElementDetail extends AppCompatActivity {

    // Делает жирным текст до первого ": " включительно
    public Spanned formatLabel(String text) {
        // Opens a bold tag at the start of the text and closes it right after the colon and space,
        // so "Density: 7.87 g/cm3" becomes "<b>Density: </b>7.87 g/cm3". The value part is parsed
        // as HTML too, which is how the <small><sup> markup built for ionic charge and electron
        // configuration ends up as spans in the Spanned result.
        return Html.fromHtml("<b>" +  text.replace(": ", ": </b>"));
    }

    /**
     * Fills every view from string resources in one pass on the main thread; nothing loads in the
     * background, and the screen is rebuilt from the intent extras each time the activity is
     * created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold every view id looked up below; findViewById returns null for an
        // absent id, and the first setText or setVisibility call on it would throw.
        setContentView(R.layout.detail);

        // This private preferences file is read once below, for the IS_EXTRA_BUNDLE flag that
        // decides how the electron shell drawing is set up.
        SharedPreferences preferences = getSharedPreferences("PREFS_PT", MODE_PRIVATE);

        // Устанавливаем кнопку возврата
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Must run before getSupportActionBar, whose result is used on the next lines without a
        // null check.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // Shows the Up arrow; its taps reach onOptionsItemSelected with the id android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The toolbar title stays hidden; the element's name is written into tvElementFullName
        // instead.
        actionBar.setDisplayShowTitleEnabled(false);

        // Пишем основную информацию об элементе
        int resId;
        // Kept in a local because the ionic charge section later puts the symbol in front of each
        // charge.
        String symbol;
        final BoldRobotoTextView fullName = findViewById(R.id.tvElementFullName);
        final RegularRobotoTextView elementType = findViewById(R.id.tvElementType);
        // Atomic number, group, period, block and CAS number rows show the raw resource string as
        // is, with no label and no formatLabel call.
        final RegularRobotoTextView an = findViewById(R.id.tvAtomicNumber);
        final RegularRobotoTextView g = findViewById(R.id.tvGroup);
        final RegularRobotoTextView p = findViewById(R.id.tvPeriod);
        final RegularRobotoTextView bl = findViewById(R.id.tvBlock);
        final RegularRobotoTextView cas = findViewById(R.id.tvCasNumber);

        // Precondition: the launching intent must carry an extras bundle with "number" and "type";
        // getInt returns 0 for an absent key, which would give the prefix "element_0_".
        Bundle extras = getIntent().getExtras();
        ElementInfo elementInfo = new ElementInfo();
        elementInfo.number = extras.getInt("number");
        elementInfo.type = extras.getInt("type");

        // The id from iconRes() is used here as a drawable and again for the atom drawing, where
        // it is read as a color.
        actionBar.setBackgroundDrawable(getResources().getDrawable(elementInfo.iconRes()));

        // Every per-element resource name comes from this prefix; element 26, for example, gives
        // keys such as "element_26_name" and "element_26_density".
        String elementPrefix = "element_" + elementInfo.number + "_";

        // The header lookups from here to cas_number have no zero check, so each element number
        // must have name, symbol, atomic_number, group, period, block and cas_number strings;
        // getString with id 0 throws Resources.NotFoundException.
        resId = getResources().getIdentifier(elementPrefix + "name", "string", getPackageName());
        String elementName = getString(resId);
        resId = getResources().getIdentifier(elementPrefix + "symbol", "string", getPackageName());
        symbol = getString(resId);

        // Name then symbol in parentheses: name "Iron" with symbol "Fe" gives "Iron (Fe)".
        fullName.setText(elementName + " (" + symbol + ")");
        // Each line break in the type string becomes a space, so the type shows on one line here.
        elementType.setText(getString(elementInfo.typeRes()).replace("\n", " "));

        resId = getResources().getIdentifier(elementPrefix + "atomic_number", "string", getPackageName());
        an.setText(getString(resId));

        resId = getResources().getIdentifier(elementPrefix + "group", "string", getPackageName());
        g.setText(getString(resId));

        resId = getResources().getIdentifier(elementPrefix + "period", "string", getPackageName());
        p.setText(getString(resId));

        resId = getResources().getIdentifier(elementPrefix + "block", "string", getPackageName());
        bl.setText(getString(resId));

        resId = getResources().getIdentifier(elementPrefix + "cas_number", "string", getPackageName());
        cas.setText(getString(resId));

        // Настраиваем раздел Overview
        elementPrefix = "element_" + elementInfo.number + "_";

        // The base of 3 covers the Latin name, discovery year and discoverer rows, each
        // subtracting one when absent. The English name row is outside the base and adds one only
        // when shown, so the final count lies between 0 and 4.
        int countOfParagraphs = 3;

        final RegularRobotoTextView etn = findViewById(R.id.tvEnglishName);
        // The English name row is considered only when the device language is not English; on an
        // English device it is hidden and never counted.
        if (!getResources().getConfiguration().locale.getLanguage().equals(Locale.ENGLISH.getLanguage()))
        {
            String nameInEnglishDescription = getString(R.string.desc_english_name);
            Configuration loc = new Configuration(getResources().getConfiguration());
            loc.locale = Locale.ENGLISH;
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);
            Resources res = new Resources(getAssets(), metrics, loc);
            resId = getResources().getIdentifier(elementPrefix + "name", "string", getPackageName());
            // The row is shown and counted only when the name resource exists; otherwise it is
            // hidden and the counter is left alone, since this row was never part of the base of
            // 3.
            if (resId != 0)
            {
                // desc_english_name is a format pattern whose placeholder receives the name;
                // formatLabel then makes its label part bold.
                etn.setText(formatLabel(String.format(nameInEnglishDescription, getString(resId))));
                etn.setVisibility(View.VISIBLE);
                countOfParagraphs++;
            }
            else
                etn.setVisibility(View.GONE);

            loc = new Configuration(getResources().getConfiguration());
            res = new Resources(getAssets(), metrics, loc);
        }
        else
            etn.setVisibility(View.GONE);

        final RegularRobotoTextView ltn = findViewById(R.id.tvLatinName);
        // Every optional field below follows one pattern. An id of 0 means the element has no such
        // string, so the row is hidden and the section counter drops by one; otherwise the row
        // gets its formatted text and is made visible. Both branches set visibility explicitly, so
        // the result never depends on the layout's defaults.
        resId = getResources().getIdentifier(elementPrefix + "latin_name", "string", getPackageName());
        if (resId != 0)
        {
            // getString with an argument puts the element's value into the localized label
            // pattern.
            ltn.setText(formatLabel(getString(R.string.desc_latin_name, getString(resId))));
            ltn.setVisibility(View.VISIBLE);
        }
        else
        {
            ltn.setVisibility(View.GONE);
            countOfParagraphs--;
        }

        final RegularRobotoTextView dy = findViewById(R.id.tvDiscoveryYear);
        resId = getResources().getIdentifier(elementPrefix + "discovery_year", "string", getPackageName());
        if (resId != 0)
        {
            String year = getString(resId);
            // A value containing "-" is treated as a negative year: every "-" is removed and the
            // rest goes through the R.string.bc pattern, so "-3000" passes "3000" into that
            // pattern before the result is placed in the discovery year label.
            if (year.contains("-"))
                year = getString(R.string.bc, year.replace("-", ""));
            dy.setText(formatLabel(getString(R.string.desc_discovery_year, year)));
            dy.setVisibility(View.VISIBLE);
        }
        else
        {
            dy.setVisibility(View.GONE);
            countOfParagraphs--;
        }

        final RegularRobotoTextView d = findViewById(R.id.tvDiscoverer);
        resId = getResources().getIdentifier(elementPrefix + "discoverer", "string", getPackageName());
        if (resId != 0)
        {
            d.setText(formatLabel(getString(R.string.desc_discoverer, getString(resId))));
            d.setVisibility(View.VISIBLE);
        }
        else
        {
            d.setVisibility(View.GONE);
            countOfParagraphs--;
        }

        // The overview block shows only while at least one of its rows is visible; the same count
        // then sets the base of the top row total.
        final View overview = findViewById(R.id.llOverview);
        overview.setVisibility(countOfParagraphs == 0 ? View.GONE : View.VISIBLE);

        // Counts the visible sections grouped under the top row: the overview plus the atomic,
        // thermodynamic and material sections. It starts at 4 when the overview shows and 3 when
        // it does not, and each of the other three sections subtracts one if it ends up empty.
        int countOfTopProperties = countOfParagraphs == 0 ? 3 : 4;

        // Настраиваем раздел Atomic Properties
        int countOfAtomicProperties = 9;

        // countOfAtomicProperties starts at 9, one per row from atomic weight to van der Waals
        // radius. Adding or removing a row here means changing that number, or the section can
        // stay visible with nothing in it, or hide while a row is still filled.
        final RegularRobotoTextView apw = findViewById(R.id.tvAtomicWeight);
        resId = getResources().getIdentifier(elementPrefix + "atomic_weight", "string", getPackageName());
        if (resId != 0)
        {
            apw.setText(formatLabel(getString(R.string.desc_atomic_weight, getString(resId))));
            apw.setVisibility(View.VISIBLE);
        }
        else
        {
            apw.setVisibility(View.GONE);
            countOfAtomicProperties--;
        }

        final RegularRobotoTextView os = findViewById(R.id.tvOxidationStates);
        resId = getResources().getIdentifier(elementPrefix + "oxidation_states", "string", getPackageName());
        if (resId != 0)
        {
            os.setText(formatLabel(getString(R.string.desc_oxidation_states, getString(resId))));
            os.setVisibility(View.VISIBLE);
        }
        else
        {
            os.setVisibility(View.GONE);
            countOfAtomicProperties--;
        }

        final RegularRobotoTextView ic = findViewById(R.id.tvIonicCharge);
        resId = getResources().getIdentifier(elementPrefix + "ionic_charge", "string", getPackageName());
        if (resId != 0)
        {
            // The charge text needs the symbol read near the top of onCreate, so that lookup must
            // stay ahead of this section.
            StringBuilder charges = new StringBuilder();
            String icStr = getString(resId);
            // Element 80 shows its stored string exactly as it is, without the symbol prefix and
            // superscripts that every other element gets.
            if (elementInfo.number == 80)
                charges.append(icStr);
            else
            {
                // Charges are separated by ", ", and each one becomes the symbol followed by the
                // charge in small superscript. With symbol "Fe" and value "2+, 3+" the result is
                // "Fe<small><sup>2+</sup></small>, Fe<small><sup>3+</sup></small>". A value
                // without ", " gives one entry.
                String[] splittedIC = icStr.split(", ");
                for (int u = 0; u < splittedIC.length; u++)
                {
                    charges.append(symbol)
                            .append("<small><sup>")
                            .append(splittedIC[u])
                            .append("</sup></small>");
                    // The separator goes only between entries, so the list never ends with a
                    // comma.
                    if (u < splittedIC.length - 1)
                        charges.append(", ");
                }
            }
            ic.setText(formatLabel(getString(R.string.desc_ionic_charge, charges.toString())));
            ic.setVisibility(View.VISIBLE);
        }
        else
        {
            ic.setVisibility(View.GONE);
            countOfAtomicProperties--;
        }

        final RegularRobotoTextView gm = findViewById(R.id.tvGasAtomicMultiplicities);
        resId = getResources().getIdentifier(elementPrefix + "gas_atomic_multiplicities", "string", getPackageName());
        if (resId != 0)
        {
            gm.setText(formatLabel(getString(R.string.desc_gas_atomic_multiplicities, getString(resId))));
            gm.setVisibility(View.VISIBLE);
        }
        else
        {
            gm.setVisibility(View.GONE);
            countOfAtomicProperties--;
        }

        // The letter for each shell is picked by position: entry 0 gets K, entry 1 gets L, and so
        // on up to Q. The shell string may therefore hold at most seven counts; an eighth would
        // index past the array and throw ArrayIndexOutOfBoundsException.
        String[] electronShellCharacters = {"K", "L", "M", "N", "O", "P", "Q"};
        final RegularRobotoTextView eps = findViewById(R.id.tvElectronsPerShell);
        resId = getResources().getIdentifier(elementPrefix + "eletrons_per_shell", "string", getPackageName());
        if (resId != 0)
        {
            // The stored value is space-separated counts: "2 8 14 2" becomes "K2 L8 M14 N2", and
            // trim drops the space added after the last shell.
            String[] electronShells = getString(resId).split(" ");
            StringBuilder result = new StringBuilder();
            for (int u = 0; u < electronShells.length; u++)
                result.append(electronShellCharacters[u]).append(electronShells[u]).append(" ");
            eps.setText(formatLabel(getString(R.string.desc_electrons_per_shell, result.toString().trim())));
            eps.setVisibility(View.VISIBLE);
        }
        else
        {
            eps.setVisibility(View.GONE);
            countOfAtomicProperties--;
        }

        // This block reuses resId from the electrons-per-shell lookup just above, so the drawing
        // shows exactly when that row does. It must stay directly after that section: another
        // lookup in between would tie the drawing to the wrong key.
        AtomSystem atomSystem = findViewById(R.id.asElectronShell);
        if (resId != 0)
        {
            // Receives the raw space-separated counts rather than the lettered text, together with
            // the symbol, looked up again from the same prefix, and a color read from the
            // iconRes() id.
            atomSystem.setAtomData(getString(resId),
                    getString(getResources().getIdentifier(elementPrefix + "symbol", "string", getPackageName())),
                    getResources().getColor(elementInfo.iconRes()));
            atomSystem.setVisibility(View.VISIBLE);
            // While the preference has never been written, getBoolean returns false and
            // applyWithoutExtraBundle is called.
            if(!preferences.getBoolean("IS_EXTRA_BUNDLE", false))
                atomSystem.applyWithoutExtraBundle();
        }
        else
            atomSystem.setVisibility(View.GONE);

        // Electron configuration
        String[] subshellLetters = {"s", "p", "d", "f", "g", "h", "i"};
        // Each configuration token is split after the first of these letters that it contains,
        // trying the letters in this list order rather than by where they stand in the token.
        final RegularRobotoTextView ec = findViewById(R.id.tvElectronConfiguration);
        resId = getResources().getIdentifier(elementPrefix + "electron_configuration", "string", getPackageName());
        if (resId != 0)
        {
            int eshPos;
            StringBuilder result = new StringBuilder();
            // Tokens are space separated: "3d6 4s2" becomes "3d<small><sup>6</sup></small>
            // 4s<small><sup>2</sup></small>" once trim removes the last space.
            String[] subshells = getString(resId).split(" ");
            for (String s: subshells)
            {
                eshPos = -1;
                for (String es: subshellLetters)
                {
                    // indexOf is case sensitive and gives the first position of that letter in the
                    // token; the loop stops at the first listed letter found at all.
                    eshPos = s.indexOf(es);
                    if (eshPos != -1)
                        break;
                }
                // Text up to and including the found letter stays normal, and the rest goes into
                // the superscript. When no listed letter occurs, eshPos stays -1, the normal part
                // is empty and the whole token sits inside the superscript tags.
                result.append(s.substring(0, eshPos + 1)).append("<small><sup>").append(s.substring(eshPos + 1)).append("</sup></small>").append(" ");
            }
            ec.setText(formatLabel(getString(R.string.desc_electron_configuration, result.toString().trim())));
            ec.setVisibility(View.VISIBLE);
        }
        else
        {
            ec.setVisibility(View.GONE);
            countOfAtomicProperties--;
        }

        final RegularRobotoTextView ar = findViewById(R.id.tvAtomicRadius);
        resId = getResources().getIdentifier(elementPrefix + "atomic_radius", "string", getPackageName());
        if (resId != 0)
        {
            ar.setText(formatLabel(getString(R.string.desc_atomic_radius, getString(resId))));
            ar.setVisibility(View.VISIBLE);
        }
        else
        {
            ar.setVisibility(View.GONE);
            countOfAtomicProperties--;
        }

        final RegularRobotoTextView cr = findViewById(R.id.tvCovalentRadius);
        resId = getResources().getIdentifier(elementPrefix + "covalent_radius", "string", getPackageName());
        if (resId != 0)
        {
            cr.setText(formatLabel(getString(R.string.desc_covalent_radius, getString(resId))));
            cr.setVisibility(View.VISIBLE);
        }
        else
        {
            cr.setVisibility(View.GONE);
            countOfAtomicProperties--;
        }

        final RegularRobotoTextView vdwr = findViewById(R.id.tvVanDerWaalsRadius);
        resId = getResources().getIdentifier(elementPrefix + "van_der_waals_radius", "string", getPackageName());
        if (resId != 0)
        {
            vdwr.setText(formatLabel(getString(R.string.desc_van_der_waals_radius, getString(resId))));
            vdwr.setVisibility(View.VISIBLE);
        }
        else
        {
            vdwr.setVisibility(View.GONE);
            countOfAtomicProperties--;
        }

        final View atomicProperties = findViewById(R.id.llAtomicProperties);
        atomicProperties.setVisibility(countOfAtomicProperties == 0 ? View.GONE : View.VISIBLE);

        // An atomic section with no visible rows is hidden and removes itself from the top row
        // total.
        if (countOfAtomicProperties == 0)
            countOfTopProperties--;

        // Настраиваем раздел Thermodynamic Properties
        int countOfThermodynamicProperties = 8;

        // countOfThermodynamicProperties starts at 8, one per row from boiling point to
        // vaporization heat, and has to change whenever a row is added or removed.
        final RegularRobotoTextView bp = findViewById(R.id.tvBoilingPoint);
        resId = getResources().getIdentifier(elementPrefix + "boiling_point", "string", getPackageName());
        if (resId != 0)
        {
            bp.setText(formatLabel(getString(R.string.desc_boiling_point, getString(resId))));
            bp.setVisibility(View.VISIBLE);
        }
        else
        {
            bp.setVisibility(View.GONE);
            countOfThermodynamicProperties--;
        }

        final RegularRobotoTextView mp = findViewById(R.id.tvMeltingPoint);
        resId = getResources().getIdentifier(elementPrefix + "melting_point", "string", getPackageName());
        if (resId != 0)
        {
            mp.setText(formatLabel(getString(R.string.desc_melting_point, getString(resId))));
            mp.setVisibility(View.VISIBLE);
        }
        else
        {
            mp.setVisibility(View.GONE);
            countOfThermodynamicProperties--;
        }

        final RegularRobotoTextView npt = findViewById(R.id.tvNeelPoint);
        resId = getResources().getIdentifier(elementPrefix + "neel_point", "string", getPackageName());
        if (resId != 0)
        {
            npt.setText(formatLabel(getString(R.string.desc_neel_point, getString(resId))));
            npt.setVisibility(View.VISIBLE);
        }
        else
        {
            npt.setVisibility(View.GONE);
            countOfThermodynamicProperties--;
        }

        final RegularRobotoTextView ph = findViewById(R.id.tvPhase);
        resId = getResources().getIdentifier(elementPrefix + "phase", "string", getPackageName());
        if (resId != 0)
        {
            ph.setText(formatLabel(getString(R.string.desc_phase, getString(resId))));
            ph.setVisibility(View.VISIBLE);
        }
        else
        {
            ph.setVisibility(View.GONE);
            countOfThermodynamicProperties--;
        }

        final RegularRobotoTextView fh = findViewById(R.id.tvFusionHeat);
        resId = getResources().getIdentifier(elementPrefix + "fusion_heat", "string", getPackageName());
        if (resId != 0)
        {
            fh.setText(formatLabel(getString(R.string.desc_fusion_heat, getString(resId))));
            fh.setVisibility(View.VISIBLE);
        }
        else
        {
            fh.setVisibility(View.GONE);
            countOfThermodynamicProperties--;
        }

        final RegularRobotoTextView sh = findViewById(R.id.tvSpecificHeat);
        resId = getResources().getIdentifier(elementPrefix + "specific_heat", "string", getPackageName());
        if (resId != 0)
        {
            sh.setText(formatLabel(getString(R.string.desc_specific_heat, getString(resId))));
            sh.setVisibility(View.VISIBLE);
        }
        else
        {
            sh.setVisibility(View.GONE);
            countOfThermodynamicProperties--;
        }

        final RegularRobotoTextView te = findViewById(R.id.tvThermalExpansion);
        resId = getResources().getIdentifier(elementPrefix + "thermal_expansion", "string", getPackageName());
        if (resId != 0)
        {
            te.setText(formatLabel(getString(R.string.desc_thermal_expansion, getString(resId))));
            te.setVisibility(View.VISIBLE);
        }
        else
        {
            te.setVisibility(View.GONE);
            countOfThermodynamicProperties--;
        }

        final RegularRobotoTextView vh = findViewById(R.id.tvVaporizationHeat);
        resId = getResources().getIdentifier(elementPrefix + "vaporization_heat", "string", getPackageName());
        if (resId != 0)
        {
            vh.setText(formatLabel(getString(R.string.desc_vaporization_heat, getString(resId))));
            vh.setVisibility(View.VISIBLE);
        }
        else
        {
            vh.setVisibility(View.GONE);
            countOfThermodynamicProperties--;
        }

        final View thermodynamicProperties = findViewById(R.id.llThermodynamicProperties);
        thermodynamicProperties.setVisibility(countOfThermodynamicProperties == 0 ? View.GONE : View.VISIBLE);

        // An empty thermodynamic section is hidden above and lowers the top row total here.
        if (countOfThermodynamicProperties == 0)
            countOfTopProperties--;

        // Настраиваем раздел Material Properties
        int countOfMaterialProperties = 14;

        // countOfMaterialProperties starts at 14, one per row from color to Young's modulus; it
        // must match the number of rows below.
        final RegularRobotoTextView clr = findViewById(R.id.tvColor);
        resId = getResources().getIdentifier(elementPrefix + "color", "string", getPackageName());
        if (resId != 0)
        {
            clr.setText(formatLabel(getString(R.string.desc_color, getString(resId))));
            clr.setVisibility(View.VISIBLE);
        }
        else
        {
            clr.setVisibility(View.GONE);
            countOfMaterialProperties--;
        }

        final RegularRobotoTextView bh = findViewById(R.id.tvBrinellHardness);
        resId = getResources().getIdentifier(elementPrefix + "brinell_hardness", "string", getPackageName());
        if (resId != 0)
        {
            bh.setText(formatLabel(getString(R.string.desc_brinell_hardness, getString(resId))));
            bh.setVisibility(View.VISIBLE);
        }
        else
        {
            bh.setVisibility(View.GONE);
            countOfMaterialProperties--;
        }

        final RegularRobotoTextView bm = findViewById(R.id.tvBulkModulus);
        resId = getResources().getIdentifier(elementPrefix + "bulk_modulus", "string", getPackageName());
        if (resId != 0)
        {
            bm.setText(formatLabel(getString(R.string.desc_bulk_modulus, getString(resId))));
            bm.setVisibility(View.VISIBLE);
        }
        else
        {
            bm.setVisibility(View.GONE);
            countOfMaterialProperties--;
        }

        final RegularRobotoTextView density = findViewById(R.id.tvDensity);
        resId = getResources().getIdentifier(elementPrefix + "density", "string", getPackageName());
        if (resId != 0)
        {
            density.setText(formatLabel(getString(R.string.desc_density, getString(resId))));
            density.setVisibility(View.VISIBLE);
        }
        else
        {
            density.setVisibility(View.GONE);
            countOfMaterialProperties--;
        }

        final RegularRobotoTextView ld = findViewById(R.id.tvLiquidDensity);
        resId = getResources().getIdentifier(elementPrefix + "liquid_density", "string", getPackageName());
        if (resId != 0)
        {
            ld.setText(formatLabel(getString(R.string.desc_liquid_density, getString(resId))));
            ld.setVisibility(View.VISIBLE);
        }
        else
        {
            ld.setVisibility(View.GONE);
            countOfMaterialProperties--;
        }

        final RegularRobotoTextView mh = findViewById(R.id.tvMohsHardness);
        resId = getResources().getIdentifier(elementPrefix + "mohs_hardness", "string", getPackageName());
        if (resId != 0)
        {
            mh.setText(formatLabel(getString(R.string.desc_mohs_hardness, getString(resId))));
            mh.setVisibility(View.VISIBLE);
        }
        else
        {
            mh.setVisibility(View.GONE);
            countOfMaterialProperties--;
        }

        final RegularRobotoTextView mv = findViewById(R.id.tvMolarVolume);
        resId = getResources().getIdentifier(elementPrefix + "molar_volume", "string", getPackageName());
        if (resId != 0)
        {
            mv.setText(formatLabel(getString(R.string.desc_molar_volume, getString(resId))));
            mv.setVisibility(View.VISIBLE);
        }
        else
        {
            mv.setVisibility(View.GONE);
            countOfMaterialProperties--;
        }

        final RegularRobotoTextView ri = findViewById(R.id.tvRefractiveIndex);
        resId = getResources().getIdentifier(elementPrefix + "refractive_index", "string", getPackageName());
        if (resId != 0)
        {
            ri.setText(formatLabel(getString(R.string.desc_refractive_index, getString(resId))));
            ri.setVisibility(View.VISIBLE);
        }
        else
        {
            ri.setVisibility(View.GONE);
            countOfMaterialProperties--;
        }

        final RegularRobotoTextView pr = findViewById(R.id.tvPoissonRatio);
        resId = getResources().getIdentifier(elementPrefix + "poisson_ratio", "string", getPackageName());
        if (resId != 0)
        {
            pr.setText(formatLabel(getString(R.string.desc_poisson_ratio, getString(resId))));
            pr.setVisibility(View.VISIBLE);
        }
        else
        {
            pr.setVisibility(View.GONE);
            countOfMaterialProperties--;
        }

        final RegularRobotoTextView sm = findViewById(R.id.tvShearModulus);
        resId = getResources().getIdentifier(elementPrefix + "shear_modulus", "string", getPackageName());
        if (resId != 0)
        {
            sm.setText(formatLabel(getString(R.string.desc_shear_modulus, getString(resId))));
            sm.setVisibility(View.VISIBLE);
        }
        else
        {
            sm.setVisibility(View.GONE);
            countOfMaterialProperties--;
        }

        final RegularRobotoTextView ss = findViewById(R.id.tvSoundSpeed);
        resId = getResources().getIdentifier(elementPrefix + "sound_speed", "string", getPackageName());
        if (resId != 0)
        {
            ss.setText(formatLabel(getString(R.string.desc_sound_speed, getString(resId))));
            ss.setVisibility(View.VISIBLE);
        }
        else
        {
            ss.setVisibility(View.GONE);
            countOfMaterialProperties--;
        }

        final RegularRobotoTextView tc = findViewById(R.id.tvThermalConductivity);
        resId = getResources().getIdentifier(elementPrefix + "thermal_conductivity", "string", getPackageName());
        if (resId != 0)
        {
            tc.setText(formatLabel(getString(R.string.desc_thermal_conductivity, getString(resId))));
            tc.setVisibility(View.VISIBLE);
        }
        else
        {
            tc.setVisibility(View.GONE);
            countOfMaterialProperties--;
        }

        final RegularRobotoTextView vck = findViewById(R.id.tvVickersHardness);
        resId = getResources().getIdentifier(elementPrefix + "vickers_hardness", "string", getPackageName());
        if (resId != 0)
        {
            vck.setText(formatLabel(getString(R.string.desc_vickers_hardness, getString(resId))));
            vck.setVisibility(View.VISIBLE);
        }
        else
        {
            vck.setVisibility(View.GONE);
            countOfMaterialProperties--;
        }

        final RegularRobotoTextView ym = findViewById(R.id.tvYoungModulus);
        resId = getResources().getIdentifier(elementPrefix + "young_modulus", "string", getPackageName());
        if (resId != 0)
        {
            ym.setText(formatLabel(getString(R.string.desc_young_modulus, getString(resId))));
            ym.setVisibility(View.VISIBLE);
        }
        else
        {
            ym.setVisibility(View.GONE);
            countOfMaterialProperties--;
        }

        final View materialProperties = findViewById(R.id.llMaterialProperties);
        materialProperties.setVisibility(countOfMaterialProperties == 0 ? View.GONE : View.VISIBLE);

        // An empty material section lowers the top row total too. After all three checks the total
        // lies between 0 and 4: for example, a visible overview with empty atomic and material
        // sections gives 4 - 2 = 2.
        if (countOfMaterialProperties == 0)
            countOfTopProperties--;

        LinearLayout topProperties = findViewById(R.id.llTopProperties);

        // With exactly one section left, each child of llTopProperties loses its right margin. The
        // parameters are edited in place during onCreate, before the views are first laid out.
        if (countOfTopProperties == 1)
            for (int q = 0; q < topProperties.getChildCount(); q++)
                ((LinearLayout.LayoutParams) topProperties.getChildAt(q).getLayoutParams()).rightMargin = 0;

        // When no section is left, the whole top row is hidden.
        topProperties.setVisibility(countOfTopProperties == 0 ? View.GONE : View.VISIBLE);

        // Настраиваем раздел Reactivity
        int countOfReactivity = 3;

        // countOfReactivity starts at 3, covering electronegativity, valence and electron
        // affinity.
        final RegularRobotoTextView e = findViewById(R.id.tvElectronegativity);
        resId = getResources().getIdentifier(elementPrefix + "electronegativity", "string", getPackageName());
        if (resId != 0)
        {
            e.setText(formatLabel(getString(R.string.desc_electronegativity, getString(resId))));
            e.setVisibility(View.VISIBLE);
        }
        else
        {
            e.setVisibility(View.GONE);
            countOfReactivity--;
        }

        final RegularRobotoTextView v = findViewById(R.id.tvValence);
        resId = getResources().getIdentifier(elementPrefix + "valence", "string", getPackageName());
        if (resId != 0)
        {
            v.setText(formatLabel(getString(R.string.desc_valence, getString(resId))));
            v.setVisibility(View.VISIBLE);
        }
        else
        {
            v.setVisibility(View.GONE);
            countOfReactivity--;
        }

        final RegularRobotoTextView ea = findViewById(R.id.tvElectronAffinity);
        resId = getResources().getIdentifier(elementPrefix + "electron_affinity", "string", getPackageName());
        if (resId != 0)
        {
            ea.setText(formatLabel(getString(R.string.desc_electron_affinity, getString(resId))));
            ea.setVisibility(View.VISIBLE);
        }
        else
        {
            ea.setVisibility(View.GONE);
            countOfReactivity--;
        }

        final View reactivity = findViewById(R.id.llReactivity);
        // Unlike the other sections, an empty reactivity block does not subtract from a row total;
        // it sets the starting value of the bottom row total instead.
        reactivity.setVisibility(countOfReactivity == 0 ? View.GONE : View.VISIBLE);

        // The bottom row starts at 3 for the reactivity, nuclear and electromagnetic sections, or
        // at 2 without reactivity; the other two sections each subtract one later if empty.
        int countOfBottomProperties = countOfReactivity == 0 ? 2 : 3;

        // Настраиваем раздел Nuclear Properties
        int countOfNuclearProperties = 5;

        // countOfNuclearProperties starts at 5, one per row from radioactive to decay mode.
        final RegularRobotoTextView r = findViewById(R.id.tvRadioactive);
        resId = getResources().getIdentifier(elementPrefix + "radioactive", "string", getPackageName());
        if (resId != 0)
        {
            r.setText(formatLabel(getString(R.string.desc_radioactive, getString(resId))));
            r.setVisibility(View.VISIBLE);
        }
        else
        {
            r.setVisibility(View.GONE);
            countOfNuclearProperties--;
        }

        final RegularRobotoTextView hl = findViewById(R.id.tvHalfLife);
        resId = getResources().getIdentifier(elementPrefix + "half_life", "string", getPackageName());
        if (resId != 0)
        {
            hl.setText(formatLabel(getString(R.string.desc_half_life, getString(resId))));
            hl.setVisibility(View.VISIBLE);
        }
        else
        {
            hl.setVisibility(View.GONE);
            countOfNuclearProperties--;
        }

        final RegularRobotoTextView lt = findViewById(R.id.tvLifetime);
        resId = getResources().getIdentifier(elementPrefix + "lifetime", "string", getPackageName());
        if (resId != 0)
        {
            lt.setText(formatLabel(getString(R.string.desc_lifetime, getString(resId))));
            lt.setVisibility(View.VISIBLE);
        }
        else
        {
            lt.setVisibility(View.GONE);
            countOfNuclearProperties--;
        }

        final RegularRobotoTextView nc = findViewById(R.id.tvNeutronCrossSection);
        resId = getResources().getIdentifier(elementPrefix + "neutron_cross_section", "string", getPackageName());
        if (resId != 0)
        {
            nc.setText(formatLabel(getString(R.string.desc_neutron_cross_section, getString(resId))));
            nc.setVisibility(View.VISIBLE);
        }
        else
        {
            nc.setVisibility(View.GONE);
            countOfNuclearProperties--;
        }

        final RegularRobotoTextView dm = findViewById(R.id.tvDecayMode);
        resId = getResources().getIdentifier(elementPrefix + "decay_mode", "string", getPackageName());
        if (resId != 0)
        {
            dm.setText(formatLabel(getString(R.string.desc_decay_mode, getString(resId))));
            dm.setVisibility(View.VISIBLE);
        }
        else
        {
            dm.setVisibility(View.GONE);
            countOfNuclearProperties--;
        }

        final View nuclearProperties = findViewById(R.id.llNuclearProperties);
        nuclearProperties.setVisibility(countOfNuclearProperties == 0 ? View.GONE : View.VISIBLE);

        // An empty nuclear section lowers the bottom row total.
        if (countOfNuclearProperties == 0)
            countOfBottomProperties--;

        // Настраиваем раздел Electromagnetic Properties
        int countOfElectromagneticProperties = 9;

        // countOfElectromagneticProperties starts at 9, one per row from electrical conductivity
        // to Curie point; it must match the number of rows below.
        final RegularRobotoTextView ect = findViewById(R.id.tvElectricalConductivity);
        resId = getResources().getIdentifier(elementPrefix + "electrical_conductivity", "string", getPackageName());
        if (resId != 0)
        {
            ect.setText(formatLabel(getString(R.string.desc_electrical_conductivity, getString(resId))));
            ect.setVisibility(View.VISIBLE);
        }
        else
        {
            ect.setVisibility(View.GONE);
            countOfElectromagneticProperties--;
        }

        final RegularRobotoTextView et = findViewById(R.id.tvElectricalType);
        resId = getResources().getIdentifier(elementPrefix + "electrical_type", "string", getPackageName());
        if (resId != 0)
        {
            et.setText(formatLabel(getString(R.string.desc_electrical_type, getString(resId))));
            et.setVisibility(View.VISIBLE);
        }
        else
        {
            et.setVisibility(View.GONE);
            countOfElectromagneticProperties--;
        }

        final RegularRobotoTextView mt = findViewById(R.id.tvMagneticType);
        resId = getResources().getIdentifier(elementPrefix + "magnetic_type", "string", getPackageName());
        if (resId != 0)
        {
            mt.setText(formatLabel(getString(R.string.desc_magnetic_type, getString(resId))));
            mt.setVisibility(View.VISIBLE);
        }
        else
        {
            mt.setVisibility(View.GONE);
            countOfElectromagneticProperties--;
        }

        final RegularRobotoTextView vms = findViewById(R.id.tvVolumeMagneticSusceptibility);
        resId = getResources().getIdentifier(elementPrefix + "volume_magnetic_susceptibility", "string", getPackageName());
        if (resId != 0)
        {
            vms.setText(formatLabel(getString(R.string.desc_volume_magnetic_susceptibility, getString(resId))));
            vms.setVisibility(View.VISIBLE);
        }
        else
        {
            vms.setVisibility(View.GONE);
            countOfElectromagneticProperties--;
        }

        final RegularRobotoTextView mms = findViewById(R.id.tvMassMagneticSusceptibility);
        resId = getResources().getIdentifier(elementPrefix + "mass_magnetic_susceptibility", "string", getPackageName());
        if (resId != 0)
        {
            mms.setText(formatLabel(getString(R.string.desc_mass_magnetic_susceptibility, getString(resId))));
            mms.setVisibility(View.VISIBLE);
        }
        else
        {
            mms.setVisibility(View.GONE);
            countOfElectromagneticProperties--;
        }

        final RegularRobotoTextView molarms = findViewById(R.id.tvMolarMagneticSusceptibility);
        resId = getResources().getIdentifier(elementPrefix + "molar_magnetic_susceptibility", "string", getPackageName());
        if (resId != 0)
        {
            molarms.setText(formatLabel(getString(R.string.desc_molar_magnetic_susceptibility, getString(resId))));
            molarms.setVisibility(View.VISIBLE);
        }
        else
        {
            molarms.setVisibility(View.GONE);
            countOfElectromagneticProperties--;
        }

        final RegularRobotoTextView rst = findViewById(R.id.tvResistivity);
        resId = getResources().getIdentifier(elementPrefix + "resistivity", "string", getPackageName());
        if (resId != 0)
        {
            rst.setText(formatLabel(getString(R.string.desc_resistivity, getString(resId))));
            rst.setVisibility(View.VISIBLE);
        }
        else
        {
            rst.setVisibility(View.GONE);
            countOfElectromagneticProperties--;
        }

        final RegularRobotoTextView scp = findViewById(R.id.tvSuperconductingPoint);
        resId = getResources().getIdentifier(elementPrefix + "superconducting_point", "string", getPackageName());
        if (resId != 0)
        {
            scp.setText(formatLabel(getString(R.string.desc_superconducting_point, getString(resId))));
            scp.setVisibility(View.VISIBLE);
        }
        else
        {
            scp.setVisibility(View.GONE);
            countOfElectromagneticProperties--;
        }

        final RegularRobotoTextView cp = findViewById(R.id.tvCuriePoint);
        resId = getResources().getIdentifier(elementPrefix + "curie_point", "string", getPackageName());
        if (resId != 0)
        {
            cp.setText(formatLabel(getString(R.string.desc_curie_point, getString(resId))));
            cp.setVisibility(View.VISIBLE);
        }
        else
        {
            cp.setVisibility(View.GONE);
            countOfElectromagneticProperties--;
        }

        final View electromagneticProperties = findViewById(R.id.llElectromagneticProperties);
        electromagneticProperties.setVisibility(countOfElectromagneticProperties == 0 ? View.GONE : View.VISIBLE);

        // An empty electromagnetic section lowers the bottom row total, which then ends between 0
        // and 3.
        if (countOfElectromagneticProperties == 0)
            countOfBottomProperties--;

        // Настраиваем раздел Bottom properties

        LinearLayout bottomProperties = findViewById(R.id.llBottomProperties);

        // Same rule as the top row: with one section left, every child of llBottomProperties has
        // its right margin set to 0.
        if (countOfBottomProperties == 1)
            for (int q = 0; q < bottomProperties.getChildCount(); q++)
                ((LinearLayout.LayoutParams) bottomProperties.getChildAt(q).getLayoutParams()).rightMargin = 0;

        // The bottom row is hidden only when all three of its sections are empty.
        bottomProperties.setVisibility(countOfBottomProperties == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Обработка нажатия кнопки Home
        switch (item.getItemId()) {
            // The Up arrow enabled in onCreate reports this id; finish closes this screen, and
            // returning true marks the tap as handled.
            case android.R.id.home:
                finish();
                return true;
            default:
                // Any other menu item is passed on to the AppCompatActivity implementation.
                return super.onOptionsItemSelected(item);
        }
    }

}
