// Stand-in for the licence library (com.dalbelia.lisence), which is not available here.
// It always refuses: no check ever answers 0 or -10090, every flag is false, there is no key.
package com.dalbelia.lisence;

/** The one refusal code every int check of this stand-in answers (not 0, not -10090). */
final class Refusal {
    static final int CODE = -10001;

    private Refusal() {
    }
}
