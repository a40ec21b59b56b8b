package com.htc.sense.browser.htc.bookmarks.command;

/**
 * A change to the stored bookmarks that can be reverted.
 */
public interface ICommand {
    void execute();

    void undo();
}
