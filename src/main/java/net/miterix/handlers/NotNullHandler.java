package net.miterix.handlers;

import com.sun.source.util.Trees;
import com.sun.tools.javac.code.TypeTag;
import com.sun.tools.javac.tree.JCTree;
import com.sun.tools.javac.tree.TreeInfo;
import com.sun.tools.javac.tree.TreeMaker;
import com.sun.tools.javac.util.Context;
import com.sun.tools.javac.util.List;
import com.sun.tools.javac.util.Name;
import com.sun.tools.javac.util.Names;

import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.VariableElement;

import org.jetbrains.annotations.NotNull;

/**
 * Edits the compiler's tree so a parameter is null-checked on method entry.
 */
public class NotNullHandler extends AbstractHandler {

    public NotNullHandler(Trees trees, TreeMaker treeMaker, Context context) {
        super(trees, treeMaker, context);
    }

    @Override
    public void handle(Element element) {
        // Cast to VariableElement since NotNull annotates parameters

        VariableElement parameterElement = (VariableElement) element;
        // A parameter's enclosing element is its method or constructor, so this cast holds.
        ExecutableElement methodElement = (ExecutableElement) parameterElement.getEnclosingElement();

        // Get the JCMethodDecl for the method
        JCTree.JCMethodDecl originalMethodDecl = (JCTree.JCMethodDecl) trees.getTree(methodElement);

        // Get the Names instance associated with the context
        Names names = Names.instance(context);

        // Each call prepends one check, so the parameter handled last ends up first.
        addNullCheck(originalMethodDecl, (JCTree.JCVariableDecl) trees.getTree(parameterElement), names);
    }

    /**
     * Adds a null check for the specified parameter in the method.
     * @param methodDecl the method declaration
     * @param variableDecl the variable declaration of the parameter
     * @param names the names instance to create Name objects
     */
    public void addNullCheck(JCTree.@NotNull JCMethodDecl methodDecl, JCTree.@NotNull JCVariableDecl variableDecl, @NotNull Names names) {
        // Name is taken from the context's Names table so it matches this compilation.
        Name varName = names.fromString(variableDecl.getName().toString());
        JCTree.JCIdent varIdent = treeMaker.Ident(varName);

        // TypeTag.BOT is javac's type of the null literal, so this builds `null`.
        JCTree.JCLiteral nullLiteral = treeMaker.Literal(TypeTag.BOT, null);

        JCTree.JCBinary nullCheck = treeMaker.Binary(JCTree.Tag.EQ, varIdent, nullLiteral);

        JCTree.JCStatement throwStatement = createThrowStatement(treeMaker, names);

        // Create an if statement to check if the parameter is null
        JCTree.JCIf ifStatement = treeMaker.If(nullCheck, throwStatement, null);

        // Add the if statement to the beginning of the method body, or right after a leading super(...)/this(...)
        List<JCTree.JCStatement> stats = methodDecl.body.stats;
        Name called = stats.isEmpty() ? null : TreeInfo.calledMethodName(stats.head);
        if (called == names._super || called == names._this) {
            methodDecl.body.stats = stats.tail.prepend(ifStatement).prepend(stats.head);
        } else {
            methodDecl.body.stats = stats.prepend(ifStatement);
        }
    }

    /**
     * Creates a throw statement for NullPointerException.
     * @param treeMaker the tree maker
     * @param names the names instance to create Name objects
     * @return the throw statement
     */
    public JCTree.JCStatement createThrowStatement(@NotNull TreeMaker treeMaker, @NotNull Names names) {
        // Unqualified name, resolved during attribution; java.lang is imported implicitly unless a
        // same-named type shadows it.
        JCTree.JCExpression exceptionClass = treeMaker.Ident(names.fromString("NullPointerException"));
        // No-arg constructor, so the exception carries no message naming the parameter.
        JCTree.JCNewClass newException = treeMaker.NewClass(null, List.nil(), exceptionClass, List.nil(), null);
        return treeMaker.Throw(newException);
    }
}
