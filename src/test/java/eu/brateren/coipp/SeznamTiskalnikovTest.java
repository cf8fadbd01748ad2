/*
 * Fills the printer table without an activity, passing null to the filler, and checks its shape.
 * Slots 1 to 516 fall into four maker blocks, each slot with a name, and slots 0 and 517 are
 * empty. The name and the black and colour figures are checked at each block's two ends.
 */
package eu.brateren.coipp;

import static eu.brateren.coipp.seznam_tiskalnikov._p_cb;
import static eu.brateren.coipp.seznam_tiskalnikov._p_ck;
import static eu.brateren.coipp.seznam_tiskalnikov._p_f;
import static eu.brateren.coipp.seznam_tiskalnikov._p_t;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class SeznamTiskalnikovTest {
    @Test
    public void theTableHoldsFourMakersInBlocksWithAlignedRows() throws Exception {
        seznam_tiskalnikov._process_globals();
        seznam_tiskalnikov._napolni_podatke_o_printerjih(null);
        String[] makers = {"Canon", "Epson", "HP", "Lexmark"};
        int[] lastSlots = {154, 281, 412, 516};
        for (int slot = 1, block = 0; slot <= 516; slot++) {
            // The block index advances once a slot passes the current block's last slot, so 155 is
            // the first Epson slot.
            if (slot > lastSlots[block])
                block++;
            assertEquals("slot " + slot, makers[block], _p_f[slot]);
            assertFalse("slot " + slot, _p_t[slot].isEmpty());
        }
        assertEquals("", _p_f[0]);
        assertEquals("", _p_f[517]);
        assertEquals("", _p_t[517]);
        // name, black and colour figures of the first and last model of each block
        Object[][] rows = {{1, "Pixma iP1000", 6, 11}, {154, "MPC600", 3, 14}, {155, "C20", 9, 27},
                {281, "XP405", 6, 10}, {282, "DeskJet 1000", 5, 8}, {412, "DeskJet 995c", 3, 9},
                {413, "X1100", 9, 15}, {516, "Pro S605", 6, 11}};
        for (Object[] row : rows) {
            int slot = (Integer) row[0];
            assertEquals(row[1], _p_t[slot]);
            assertEquals(row[2], _p_ck[slot]);
            assertEquals(row[3], _p_cb[slot]);
        }
    }
}
