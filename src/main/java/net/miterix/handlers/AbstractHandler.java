package net.miterix.handlers;

import com.sun.source.util.Trees;
import com.sun.tools.javac.tree.TreeMaker;
import com.sun.tools.javac.util.Context;

import javax.lang.model.element.Element;

/**
 * Base of the handlers that edit javac's tree for one annotated element.
 */
public abstract class AbstractHandler {

    protected final Trees trees;
    protected final TreeMaker treeMaker;
    protected final Context context;

    protected AbstractHandler(Trees trees, TreeMaker treeMaker, Context context) {
        this.trees = trees;
        this.treeMaker = treeMaker;
        this.context = context;
    }

    /**
     * Edits the tree for an element that carries the handler's annotation.
     * @param element the annotated element
     */
    public abstract void handle(Element element);
}
