/*
 * Checks the whole problem table. The count must lie in 31 to 50, so a second subpage exists. Each
 * candidate string must have twelve letters, and each answer must be 1 to 7 capital letters
 * spelled from its candidates, using each candidate at most once.
 */
package jp.elletor.todaiescape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MondaiTest {

    @Test
    public void everyProblemHasTwelveCandidatesHoldingEachLetterOfItsAnswer() {
        Mondai mondai = new Mondai();
        assertTrue(mondai.datalength() > 30 && mondai.datalength() <= 50);
        for (int stage = 1; stage <= mondai.datalength(); stage++) {
            String[] problem = mondai.getMondai(stage);
            assertEquals(12, problem[1].length());
            assertTrue(problem[2], problem[2].matches("[A-Z]{1,7}"));
            StringBuilder left = new StringBuilder(problem[1]);
            for (char letter : problem[2].toCharArray()) {
                int at = left.indexOf("" + letter);
                assertTrue(problem[2] + " needs " + letter, at >= 0);
                left.deleteCharAt(at);
            }
        }
    }
}
