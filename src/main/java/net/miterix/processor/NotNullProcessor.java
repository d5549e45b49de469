/*
 * Runs inside javac as an annotation processor: each round it takes javac's internal Context from
 * the processing environment, builds a NotNullHandler from the tree utilities and the tree maker
 * for that context, and passes every element annotated with NotNull to it.
 */
package net.miterix.processor;

import com.sun.source.util.Trees;
import com.sun.tools.javac.processing.JavacProcessingEnvironment;
import com.sun.tools.javac.tree.TreeMaker;
import com.sun.tools.javac.util.Context;

import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;

import net.miterix.annotations.NotNull;
import net.miterix.handlers.NotNullHandler;

/**
 * The processor javac finds on the classpath: hands each {@link NotNull} parameter to {@link NotNullHandler}.
 */
@SupportedAnnotationTypes("net.miterix.annotations.NotNull")
public class NotNullProcessor extends AbstractProcessor {

    @Override
    public SourceVersion getSupportedSourceVersion() {
        // Declaring the newest level the running compiler knows avoids javac's warning about a
        // processor that supports an older source version than the one being compiled.
        return SourceVersion.latestSupported();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // The cast works only when the processor runs inside javac; any other processing
        // environment throws ClassCastException here.
        Context context = ((JavacProcessingEnvironment) processingEnv).getContext();
        // A new handler is built each round, but TreeMaker.instance returns the one maker bound to
        // this Context.
        NotNullHandler handler = new NotNullHandler(Trees.instance(processingEnv), TreeMaker.instance(context), context);
        for (Element element : roundEnv.getElementsAnnotatedWith(NotNull.class)) {
            handler.handle(element);
        }
        // Returning true claims the NotNull annotation, so later processors are not asked to
        // handle it.
        return true;
    }
}
