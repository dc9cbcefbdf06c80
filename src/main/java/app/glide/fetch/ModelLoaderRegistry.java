/*
 * Keeps an ordered list of entries, each pairing a model class and a data class with a factory,
 * and builds loaders from them on demand. A factory's build may call back into buildLoader, and
 * the inProgress set marks entries being built so such nested lookups skip them instead of
 * recursing without end. All public methods are synchronized on the registry. A failure during
 * building clears inProgress before rethrowing, so later calls are not blocked.
 */
package app.glide.fetch;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry$NoModelLoaderAvailableException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.factory.MultiLoaderFactory;
import app.pool.ObjectPool;
import app.task.CategoryItemBinding;

/**
 * Holds the registered model loader factories and builds loaders for a model class, optionally
 * restricted to a data class.
 */
public final class ModelLoaderRegistry {
  public static final ItemHolder EMPTY_LOADER = new ItemHolder(1);

  public static final MultiLoaderFactory DEFAULT_FACTORY = new MultiLoaderFactory(29);

  public final MultiLoaderFactory factory;
  public final ArrayList entries = new ArrayList();
  /**
   * Entries whose factory is running now; each entry is added just before its build call and
   * removed just after.
   */
  public final HashSet inProgress = new HashSet();
  public final ObjectPool listPool;

  public ModelLoaderRegistry(@NonNull CategoryItemBinding pool) {
    MultiLoaderFactory defaultFactory = DEFAULT_FACTORY;
    this.listPool = pool;
    this.factory = defaultFactory;
  }

  public final synchronized void append(
      @NonNull Class modelClass,
      @NonNull Class dataClass,
      @NonNull ModelLoaderFactory modelLoaderFactory) {
    Entry entry = new Entry(modelClass, dataClass, modelLoaderFactory);
    ArrayList list = this.entries;
    // Appends at the end, so lookups visit entries in registration order.
    list.add(list.size(), entry);
  }

  @NonNull
  public final synchronized ArrayList getModelLoaders(@NonNull Class modelClass) {
    try {
      ArrayList loaders = new ArrayList();
      Iterator it = this.entries.iterator();
      while (it.hasNext()) {
        Entry entry = (Entry) it.next();
        // An entry matches when its model class is the requested class or a supertype of it; for
        // example, an entry for Object matches a request for String.
        if (!this.inProgress.contains(entry) && entry.modelClass.isAssignableFrom(modelClass)) {
          this.inProgress.add(entry);
          ModelLoader loader = entry.factory.build(this);
          app.transformer.BasePageTransformer.checkNotNull(loader);
          loaders.add(loader);
          this.inProgress.remove(entry);
        }
      }
      return loaders;
    } catch (Throwable error) {
      // Clearing on failure drops every in-progress mark, including those of outer calls further
      // up a nested build, so a failed build never leaves an entry skipped for good.
      this.inProgress.clear();
      throw error;
    }
  }

  @NonNull
  public final synchronized ModelLoader buildLoader(
      @NonNull Class modelClass, @NonNull Class dataClass) {
    try {
      ArrayList loaders = new ArrayList();
      Iterator it = this.entries.iterator();
      boolean skipped = false;
      while (it.hasNext()) {
        Entry entry = (Entry) it.next();
        if (this.inProgress.contains(entry)) {
          // Any in-progress entry sets the flag, whether or not its classes match the request.
          skipped = true;
        } else if (entry.modelClass.isAssignableFrom(modelClass)
            && entry.dataClass.isAssignableFrom(dataClass)) {
          this.inProgress.add(entry);
          ModelLoader loader = entry.factory.build(this);
          app.transformer.BasePageTransformer.checkNotNull(loader);
          loaders.add(loader);
          this.inProgress.remove(entry);
        }
      }
      // Exactly one match is returned as is. With zero matches, the empty loader is returned if
      // some entry was being built; otherwise no loader exists for the pair and the method throws.
      if (loaders.size() <= 1) {
        if (loaders.size() == 1) {
          return (ModelLoader) loaders.get(0);
        }
        // An entry that is still being built was skipped, so the empty loader stands in for it.
        if (skipped) {
          return EMPTY_LOADER;
        }
        throw new Registry$NoModelLoaderAvailableException(
            "Failed to find any ModelLoaders for model: " + modelClass + " and data: " + dataClass);
      }
      MultiLoaderFactory multiFactory = this.factory;
      ObjectPool pool = this.listPool;
      multiFactory.getClass();
      // Two or more matches are combined into one loader together with the list pool.
      return new DesktopAdapter(loaders, pool);
    } catch (Throwable error) {
      this.inProgress.clear();
      throw error;
    }
  }

  @NonNull
  public final synchronized ArrayList getDataClasses(@NonNull Class modelClass) {
    ArrayList dataClasses = new ArrayList();
    Iterator it = this.entries.iterator();
    while (it.hasNext()) {
      Entry entry = (Entry) it.next();
      // Each data class appears once, in the order of its first matching entry.
      if (!dataClasses.contains(entry.dataClass)
          && entry.modelClass.isAssignableFrom(modelClass)) {
        dataClasses.add(entry.dataClass);
      }
    }
    return dataClasses;
  }
}
