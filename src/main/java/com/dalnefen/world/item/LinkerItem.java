/*
 * Links transmitters and receivers by storing a selection in the stack's class_9334.field_49628
 * component, as a long "SelectedTransmitter" and a boolean "MultiLink". Using it on a transmitter
 * selects that transmitter, and sneaking turns on multi-link. Using it on a receiver links both
 * sides, recalculates the receiver, then keeps the selection only if multi-link is on and the
 * player is still sneaking. Sneak-using it in the air clears the selection. Every edit reads the
 * compound through getCustomTag and writes it back through setCustomTag.
 */
package com.dalnefen.world.item;

import com.dalnefen.world.blockentity.ReceiverBlockEntity;
import com.dalnefen.world.blockentity.TransmitterBlockEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Links transmitters to receivers through a tool-like interaction model.
 */
public class LinkerItem extends class_1792 {
    private static final String TAG_SELECTED = "SelectedTransmitter";
    private static final String TAG_MULTI = "MultiLink";

    public LinkerItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1937 level = ctx.method_8045();
        // On the client it returns field_5812 without touching the stack, so all selection changes
        // happen on the server.
        if (level.method_8608()) {
            return class_1269.field_5812;
        }

        if (!(level instanceof class_3218 serverLevel)) {
            return class_1269.field_5811;
        }

        class_1657 player = ctx.method_8036();
        class_1799 stack = ctx.method_8041();
        // Changes made to this compound are stored on the stack through setCustomTag or
        // clearSelection.
        class_2487 tag = getCustomTag(stack);
        class_2338 clickedPos = ctx.method_8037();

        class_2586 be = serverLevel.method_8321(clickedPos);
        if (be instanceof TransmitterBlockEntity) {
            // A click here always replaces any earlier selection, and MultiLink follows the sneak
            // state of this click; a plain click after a sneaking one sets it false.
            tag.method_10544(TAG_SELECTED, clickedPos.method_10063());
            if (player != null && player.method_5715()) {
                tag.method_10556(TAG_MULTI, true);
                player.method_7353(class_2561.method_43471("message.dalnefen.linker.multi_on"), true);
            } else {
                tag.method_10556(TAG_MULTI, false);
                if (player != null) {
                    player.method_7353(class_2561.method_43471("message.dalnefen.linker.selected"), true);
                }
            }
            setCustomTag(stack, tag);
            return class_1269.field_21466;
        }

        if (be instanceof ReceiverBlockEntity receiver) {
            // With nothing selected, only a message is sent and the stack is unchanged.
            if (!tag.method_10545(TAG_SELECTED)) {
                if (player != null) {
                    player.method_7353(class_2561.method_43471("message.dalnefen.linker.no_transmitter"), true);
                }
                return class_1269.field_21466;
            }

            // A missing or unreadable value becomes 0 and is treated as no usable selection, so it
            // is cleared.
            long packed = tag.method_10537(TAG_SELECTED).orElse(0L);
            if (packed == 0L) {
                clearSelection(stack, tag);
                if (player != null) {
                    player.method_7353(class_2561.method_43471("message.dalnefen.linker.cleared"), true);
                }
                return class_1269.field_21466;
            }

            class_2338 transmitterPos = class_2338.method_10092(packed);
            // The selected position is looked up again, because the transmitter may have been
            // removed since it was selected.
            class_2586 txBe = serverLevel.method_8321(transmitterPos);
            if (txBe instanceof TransmitterBlockEntity transmitter) {
                // Both sides are linked, and "linked" is reported if either side was new, so a
                // pair linked on only one side is completed.
                boolean addedToTransmitter = transmitter.linkReceiver(clickedPos);
                boolean addedToReceiver = receiver.linkTransmitter(transmitterPos);
                // Recalculating now makes the receiver's output reflect the transmitter's current
                // power straight away.
                receiver.recalculateAndUpdate();

                if (player != null) {
                    player.method_7353(class_2561.method_43471(addedToTransmitter || addedToReceiver
                            ? "message.dalnefen.linker.linked"
                            : "message.dalnefen.linker.already_linked"), true);
                }

                // The selection survives only if it was made while sneaking and the player is
                // still sneaking. Releasing sneak, or having no player, clears it after this link.
                boolean multi = tag.method_10577(TAG_MULTI).orElse(false);
                boolean stillSneaking = player != null && player.method_5715();
                if (multi && stillSneaking) {
                    setCustomTag(stack, tag);
                } else {
                    clearSelection(stack, tag);
                }
                return class_1269.field_21466;
            }

            // The selected position no longer holds a transmitter, so the selection is dropped.
            clearSelection(stack, tag);
            if (player != null) {
                player.method_7353(class_2561.method_43471("message.dalnefen.linker.missing_transmitter"), true);
            }
            return class_1269.field_21466;
        }

        // Clicks on other blocks return field_5811 and leave the selection untouched.
        return class_1269.field_5811;
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        if (!level.method_8608()) {
            class_1799 stack = player.method_5998(hand);
            class_2487 tag = getCustomTag(stack);
            boolean multi = tag.method_10577(TAG_MULTI).orElse(false);
            // Only a server-side sneak use with a selection or multi-link active clears the
            // selection; anything else falls through to super.
            if (player.method_5715() && (multi || tag.method_10545(TAG_SELECTED))) {
                clearSelection(stack, tag);
                player.method_7353(class_2561.method_43471("message.dalnefen.linker.cleared"), true);
                return class_1269.field_21466;
            }
        }

        return super.method_7836(level, player, hand);
    }

    /**
     * MultiLink is set to false rather than removed, and the tag is written back to the stack.
     */
    private static void clearSelection(class_1799 stack, class_2487 tag) {
        tag.method_10551(TAG_SELECTED);
        tag.method_10556(TAG_MULTI, false);
        setCustomTag(stack, tag);
    }

    private static class_2487 getCustomTag(class_1799 stack) {
        class_9279 data = stack.method_58694(class_9334.field_49628);
        // A stack without the component yields a new empty compound.
        return data != null ? data.method_57461() : new class_2487();
    }

    private static void setCustomTag(class_1799 stack, class_2487 tag) {
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
    }
}
