package lib.clean.core.base.app.function.filemanager.model

import com.quavomex.server.ctshelper.cleanlib.function.filemanager.models.Medium

/** One copy inside a group of duplicate files. */
class DuplicateItem(val medium: Medium)
