/*
 * Reflection helpers shared by AController and FController. layoutOf reads the layout id from the
 * class's C annotation, and bind walks the class chain, writing the found views into TT_ fields.
 */
package com.tp.evtezo.controller;

import android.view.View;

import com.tp.evtezo.annotation.C;
import com.tp.evtezo.common.DynamicCode;

import java.lang.reflect.Field;

/**
 * Sets every field named TT_x of a controller to the view whose id is named prefix + x.
 */
class ViewBinder {

    static int layoutOf(Object controller) {
        C c = controller.getClass().getAnnotation(C.class);
        if (c == null) throw new IllegalStateException(controller.getClass().getName() + " has no @C layout");
        return c.Layout();
    }

    static void bind(Object controller, Class<?> base, View root, String prefix) {
        // Walks from the concrete class up to, but not including, base, so fields declared in base
        // or above are never touched; base must be a superclass of the controller.
        for (Class<?> cls = controller.getClass(); cls != base; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                if (!field.getName().startsWith("TT_")) continue;
                // Example: field TT_title with prefix ui_ looks up ui_title; a name absent from
                // the map leaves the field as it was.
                Integer id = DynamicCode.customViewIdMap.get(prefix + field.getName().substring(3));
                if (id == null) continue;
                try {
                    field.setAccessible(true);
                    // A view that is not found under root sets the field to null.
                    field.set(controller, root.findViewById(id));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
