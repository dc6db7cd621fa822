/*
 * Checks the Arabic words AmountWords.toWords gives for zero, a teen, thousands, millions, a
 * billion and a fractional part.
 */
package app.ui.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AmountWordsTest {

    @Test
    public void spellsEachPartOfAnAmount() {
        assertEquals("صفر", AmountWords.toWords(0));
        assertEquals("خمسة عشر", AmountWords.toWords(15));
        // The fraction is spelled as hundredths, so .5 reads as fifty out of a hundred after the
        // whole part.
        assertEquals("ألف ومائتان وخمسون وخمسون من مائة", AmountWords.toWords(1250.5));
        assertEquals("ألفان", AmountWords.toWords(2000));
        assertEquals("واحد وعشرون ألف وثلاثمائة وخمسة وأربعون", AmountWords.toWords(21345));
        assertEquals("ثلاثة ملايين وخمسة آلاف وسبعون", AmountWords.toWords(3005070));
        assertEquals("مليار ومليونان ومائة ألف", AmountWords.toWords(1002100000));
    }
}
