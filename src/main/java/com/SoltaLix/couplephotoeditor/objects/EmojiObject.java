package com.SoltaLix.couplephotoeditor.objects;

/**
 * Selection state of one emoji entry; EmojiAdpater toggles the flag.
 */
public class EmojiObject {

    /**
     * False until set, like every Java boolean field.
     */
    public boolean isSelected;
}
