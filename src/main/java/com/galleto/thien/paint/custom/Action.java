/*
 * Pen switching plus undo and redo, each reporting whether it acted.
 */
package com.galleto.thien.paint.custom;

import com.galleto.thien.paint.pen.IPen;

public interface Action
{
    void changePen(IPen pen);

    boolean undo();

    boolean redo();
}
