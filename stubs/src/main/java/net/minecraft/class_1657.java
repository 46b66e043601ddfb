// Stand-in for Minecraft's PlayerEntity (class_1657): sneaking, a stack per hand, messages received.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 {
    public final List<class_2561> actionBar = new ArrayList<>();
    public final List<class_2561> chat = new ArrayList<>();
    private final class_1799[] hands = new class_1799[2];
    private boolean sneaking;

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        (overlay ? actionBar : chat).add(message);
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        hands[hand.ordinal()] = stack;
    }

    /**
     * A hand that was never set gives null here, whereas Minecraft gives an empty stack.
     */
    public class_1799 method_5998(class_1268 hand) {
        return hands[hand.ordinal()];
    }
}
