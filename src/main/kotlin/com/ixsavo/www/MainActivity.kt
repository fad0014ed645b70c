package com.ixsavo.www

import androidx.appcompat.app.AppCompatActivity

/** Empty shell until src/main/java/com/ixsavo/www/MainActivity.kt is brought into the build (next issue). */
class MainActivity : AppCompatActivity()
