// Stand-in for Minecraft's BlockItem (class_1747): used on a position, it places its block there.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        block.item = this;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_2680 state = block.method_9605(new class_1750(context));
        context.method_8045().method_8652(context.method_8037(), state, 3);
        return class_1269.field_5812;
    }
}
